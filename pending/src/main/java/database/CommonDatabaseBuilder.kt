/*
 * Creates the app's CommonDatabase as a Koin factory. It resolves the Android Context from the
 * scope, then configures a Room builder with migration1To2 and settles the executors and journal
 * mode. It packs these into a configuration and loads the generated implementation class by name.
 * Next it checks that the auto migration specs and type converters supplied to the builder match
 * exactly what the database requires, and registers auto migrations not already covered. Finally
 * it copies configuration values into the instance. Any mismatch throws, so a call either returns
 * a fully configured database or fails.
 */
package database

import android.app.ActivityManager
import android.content.Context
import com.valdevel.data_common.database.CommonDatabase
import java.util.BitSet
import o1.s_2

/**
 * Builds the Room database with its migrations and checks that every required
 * auto migration spec and type converter has been supplied.
 */
public object CommonDatabaseBuilder : (fk.g_2, ck.a_2) -> CommonDatabase {

    /**
     * Each call creates a new instance of the implementation class, so a caller that needs one
     * shared database has to keep the returned instance.
     */
    @Suppress("BooleanLiteralArgument")
    public override fun invoke(scope: fk.g_2, params: ck.a_2): CommonDatabase {
        // A missing Context is rethrown with a message pointing at androidContext() in the
        // KoinApplication setup.
        val context = try {
            scope.a(null, Context::class, null) as Context
        } catch (e: Exception) {
            throw mj.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }

        if ("FENDADOR_COMMON_DB".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }

        // Every call uses the same fixed name, so all instances open the same database file.
        val builder = s_2.a_2(context, CommonDatabase::class.java, "FENDADOR_COMMON_DB")

        // Both the start and end version of migration1To2 (1 and 2) are recorded, so the
        // destructive-fallback check below rejects either one.
        if (builder.n == null) {
            // The set is created on first use, so the versions are recorded even when none were
            // recorded before.
            builder.n = HashSet()
        }
        val migration = arrayOf(DatabaseModule.migration1To2)[0]
        builder.n.add(migration.a)
        builder.n.add(migration.b)

        // migration1To2 is added to l as well as having its versions recorded in n; l is passed
        // into the configuration below as migrationContainer.
        builder.l.a(*arrayOf(DatabaseModule.migration1To2))

        // If neither executor is set, both become j.a_2.c; if only one is set, the other reuses
        // it. The required-value checks on builder.g and builder.h below depend on this.
        val givenExecutor = builder.g
        if (givenExecutor == null && builder.h == null) {
            builder.h = j.a_2.c
            builder.g = builder.h
        } else if (givenExecutor != null && builder.h == null) {
            builder.h = givenExecutor
        } else if (givenExecutor == null) {
            builder.g = builder.h
        }
        val migrationVersions = builder.n
        val destructiveFromVersions = builder.m
        // A version 1 or 2 in builder.m fails the build, since a migration and a destructive
        // fallback would both claim it.
        if (migrationVersions != null) {
            for (version in migrationVersions) {
                val startVersion = version.toInt()
                if (destructiveFromVersions.contains(startVersion)) {
                    throw IllegalArgumentException(ad.p_2.j("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: ", startVersion))
                }
            }
        }
        val openHelperFactory = t1.e_2()
        // Any positive builder.k fails here, with a different message depending on builder.c.
        if (builder.k > 0) {
            if (builder.c != null) {
                throw IllegalArgumentException("Required value was null.")
            }
            throw IllegalArgumentException("Cannot create auto-closing database for an in-memory database.")
        }
        // From here on, builder values are read into locals and handed to the configuration; later
        // steps read the configuration rather than the builder.
        val appContext = builder.a
        val databaseName = builder.c
        val migrationContainer = builder.l
        val callbacks = builder.d
        var journalMode = builder.i
        val automatic = s_2.d_2.AUTOMATIC
        val writeAheadLogging = s_2.d_2.WRITE_AHEAD_LOGGING
        // AUTOMATIC resolves to WRITE_AHEAD_LOGGING, but to TRUNCATE on a low-RAM device or when
        // no ActivityManager is available. walEnabled below follows this result.
        if (journalMode == automatic) {
            val systemService = appContext.getSystemService("activity")
            val manager = if (systemService is ActivityManager) systemService else null
            journalMode = if (manager != null && !manager.isLowRamDevice) {
                writeAheadLogging
            } else {
                s_2.d_2.TRUNCATE
            }
        }
        // The executor defaulting above assigns both fields on every path, so these throw only if
        // the default it assigns is itself null.
        val queryExecutor = builder.g ?: throw IllegalArgumentException("Required value was null.")
        val transactionExecutor = builder.h ?: throw IllegalArgumentException("Required value was null.")
        val requireMigration = builder.j
        val typeConverters = builder.e
        val autoMigrationSpecs = builder.f
        val config = o1.j_2(appContext, databaseName, openHelperFactory, migrationContainer, callbacks, false, journalMode, queryExecutor, transactionExecutor, null, requireMigration, false, destructiveFromVersions, null, null, null, null, typeConverters, autoMigrationSpecs)
        val databaseClass = builder.b
        val packageName = databaseClass.getPackage().name
        val canonicalName = databaseClass.canonicalName
        // Example: class a.b.Outer.Db in package a.b gives implName Outer_Db_Impl, which is loaded
        // as a.b.Outer_Db_Impl.
        val implName = (if (packageName.isEmpty()) canonicalName else canonicalName.substring(packageName.length + 1)).replace('.', '_') + "_Impl"
        // The class is loaded through the database class's own loader, so the implementation is
        // looked up alongside it.
        val instance: Any = try {
            Class.forName(if (packageName.isEmpty()) implName else packageName + "." + implName, true, databaseClass.classLoader).newInstance()
        } catch (e: ClassNotFoundException) {
            // The message names the expected class, such as Outer_Db_Impl, so the name built above
            // can be compared with what is actually on the classpath.
            throw RuntimeException("Cannot find implementation for " + databaseClass.canonicalName + ". " + implName + " does not exist")
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + databaseClass + ".canonicalName")
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + databaseClass + ".canonicalName")
        }
        val db = instance as s_2
        // db.d is set from e(config) first because the helper lookups and the write-ahead setting
        // below read it.
        db.d = db.e(config)
        val requiredSpecs = db.h()
        val usedSpecs = BitSet()
        // Each required spec class must match a supplied spec by isAssignableFrom. The search
        // starts from the last supplied spec, so when several match, the later one is marked used
        // and stored in db.h.
        val iterator = requiredSpecs.iterator()
        val specs = config.p
        while (iterator.hasNext()) {
            val specMap = db.h
            val specClass = iterator.next()
            var foundIndex = -1
            var index = specs.size - 1
            while (true) {
                if (index < 0) {
                    break
                }
                // isAssignableFrom lets a supplied spec be a subclass of the required class; an
                // exact class match is not needed.
                if (specClass.isAssignableFrom(specs[index].javaClass)) {
                    usedSpecs.set(index)
                    foundIndex = index
                    break
                } else {
                    index--
                }
            }
            if (foundIndex < 0) {
                throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName + ") is missing in the database configuration.")
            }
            // Storing by specClass means each required class maps to exactly one supplied spec,
            // even when several match.
            specMap[specClass] = specs[foundIndex]
        }
        // Every supplied spec must have matched a required one, or the build fails; an empty spec
        // list passes.
        var unusedIndex = specs.size - 1
        // Example: with specs S0 and S1 where only S1 matched a required class, bit 0 is unset and
        // the build fails.
        while (unusedIndex >= 0) {
            if (!usedSpecs.get(unusedIndex)) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
            unusedIndex--
        }
        // An auto migration is added only when the container has no entry for its start version
        // with the same b key. A migration already registered for that pair, such as
        // migration1To2, keeps its place.
        @Suppress("UNCHECKED_CAST")
        for (autoMigration in db.g() as List<p1.a_2>) {
            val startVersion = autoMigration.a
            val container = config.d
            val migrationsByStart = container.a
            val containsKey = if (migrationsByStart.containsKey(startVersion)) {
                val map = (migrationsByStart[startVersion] as Map<*, *>?) ?: yh.y_2.e
                map.containsKey(autoMigration.b)
            } else {
                false
            }
            if (!containsKey) {
                container.a(autoMigration)
            }
        }
        // Both helper lookups may return null; the configuration and the auto-closer are wired
        // only into the helpers that are found.
        val unwrappedHelper = s_2.o(o1.w_2::class.java, db.d)
        if (unwrappedHelper != null) {
            unwrappedHelper.k = config
        }
        val closingHelper = s_2.o(o1.c_2::class.java, db.d)
        val tracker = db.e
        if (closingHelper != null) {
            val autoCloser = closingHelper.f
            db.j = autoCloser
            tracker.f = autoCloser
            autoCloser.c = androidx.activity.b_2(tracker, 5)
        }
        val walEnabled = config.g == writeAheadLogging
        val supportDatabase = db.d
        supportDatabase.setWriteAheadLoggingEnabled(walEnabled)
        db.g = config.e
        db.b = config.h
        val configTransactionExecutor = config.i
        db.c = o1.z_2(configTransactionExecutor)
        db.f = config.f
        val serviceIntent = config.j
        // config.j needs a database name, so a null config.b fails here.
        if (serviceIntent != null) {
            val configName = config.b ?: throw IllegalArgumentException("Required value was null.")
            val configContext = config.a
            val trackerExecutor = tracker.a.b
            o1.r_2(configContext, configName, serviceIntent, tracker, trackerExecutor)
        }
        // converterMap maps each key class to the list of converter classes it requires; the key
        // is used only in the error message.
        val converterMap = db.i()
        val converters = config.o
        val usedConverters = BitSet()
        val entryIterator = converterMap.entries.iterator()
        // Converters are matched the same way as specs: the last assignable converter wins and is
        // stored in db.m, and a missing one fails.
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val key = entry.key as Class<*>
            @Suppress("UNCHECKED_CAST")
            for (converterClass in entry.value as List<Class<*>>) {
                // The index restarts at the end for each required converter class, so one supplied
                // converter can satisfy several required classes and entries.
                var index = converters.size - 1
                var found = false
                while (true) {
                    if (index < 0) {
                        break
                    }
                    if (converterClass.isAssignableFrom(converters[index].javaClass)) {
                        usedConverters.set(index)
                        found = true
                        break
                    }
                    index--
                }
                if (found) {
                    // The loop broke before decrementing, so index still points at the matching
                    // converter.
                    db.m[converterClass] = converters[index]
                } else {
                    throw IllegalArgumentException("A required type converter (" + converterClass + ") for " + key.canonicalName + " is missing in the database configuration.")
                }
            }
        }
        // Every supplied converter must have been used by some entry, or the build fails.
        var unusedConverterIndex = converters.size - 1
        // Example: with converters A and B where only A matched, bit 1 is unset and B is reported.
        while (unusedConverterIndex >= 0) {
            if (!usedConverters.get(unusedConverterIndex)) {
                throw IllegalArgumentException("Unexpected type converter " + converters[unusedConverterIndex] + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
            }
            unusedConverterIndex--
        }

        // The cast succeeds only if the loaded implementation class is a CommonDatabase; otherwise
        // ClassCastException is thrown.
        return db as CommonDatabase
    }
}
