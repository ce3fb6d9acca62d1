/*
 * Lazily creates one preferences DataStore per delegate instance and hands it out as a read-only
 * property on a Context. getValue uses double-checked locking over a volatile cache. The store is
 * built with the application context, the given corruption handler, the migrations from
 * produceMigrations and the given scope, and its file path comes from DataStoreFileProvider, which
 * reads fileName.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataMigration
import androidx.datastore.core.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferencesDataStoreDelegate(
    /**
     * The file name for the preferences.
     */
        val fileName: String,
    /**
     * The handler for corrupted preference files, or null to use the default one.
     */
        private val serializer: ReplaceFileCorruptionHandler<Preferences>?,
    /**
     * The callback to produce migrations.
     */
        private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
        private val scope: CoroutineScope,

        ) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so that the unlocked first read sees a store published by another thread inside the
     * lock.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            // The second check means two threads that both found the cache empty still build only
            // one store.
            if (cachedStore == null) {
                // Migrations and the file provider receive the application context, not thisRef
                // itself.
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = serializer,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = DataStoreFileProvider(applicationContext, this)
                )
            }

            // Non-null here, because it was set just above or by an earlier caller.
            cachedStore!!
        }
    }
}
