/*
 * Room database over two tables, whose rows are reached through the two lazily built DAO getters
 * at the end. createOpenHelper wraps a delegate in RoomOpenHelper, which calls createAllTables and
 * onCreate on a new file, onPreMigrate and onPostMigrate around migrations, dropAllTables on a
 * destructive migration, and onValidateSchema and onOpen when a file is opened. The table names
 * used in createAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must
 * agree. onOpen keeps the connection in mDatabase, and the create, open and drop hooks each pass
 * their event on to every entry in mCallbacks.
 */
package com.valdevel.data_common.database;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.datasource.DataSource;
import app.datasource.DraftDaoImpl;
import app.datasource.FavoriteDaoImpl;
import app.datasource.ProfileSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.io.CloseableKt;

public final class CommonDatabase_Impl extends CommonDatabase {
    /**
     * Built once by getElementAuthorizationDao; volatile so a thread that reads it outside the
     * lock sees the finished instance or null, never a partly built one.
     */
    public volatile FavoriteDaoImpl favoriteDao;

    /**
     * Built once by getAreaDao under the same double-checked pattern as favoriteDao.
     */
    public volatile DraftDaoImpl draftDao;

    /**
     * Joins the schema delegate to the platform helper: RoomOpenHelper becomes the open callback,
     * so the factory's helper forwards create, upgrade and open events to it.
     */
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // 2 is the schema version Room compares with the file's stored version to decide whether
        // migrations run; the two strings after the delegate are the identity hash checked against
        // room_master_table and a legacy hash that is also accepted.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run on a file that already has the tables. Column types,
                // NOT NULL and keys must stay in step with the checks in onValidateSchema, or
                // opening fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_TABLE_NAME` (`id` INTEGER NOT NULL, `url` TEXT, `kabkotName` TEXT, `kabkotId` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DRAFT_TABLE_NAME` (`id` INTEGER NOT NULL, `kabKotaId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `identity` TEXT, `data` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // INSERT OR REPLACE on fixed id 42 keeps one row, so running createAllTables again
                // overwrites the hash instead of adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to the RoomOpenHelper
                // constructor below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e1863bc2692e2daa4be9e71b7e2541')");
            }

            // Drops only the two entity tables; room_master_table stays, and createAllTables
            // replaces its row afterwards.
            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FAVORITE_TABLE_NAME`");
                db.execSQL("DROP TABLE IF EXISTS `DRAFT_TABLE_NAME`");
                // The list may be null, so each forwarding loop is guarded; the size is read once
                // before looping.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs only for a newly created file, after createAllTables, so callbacks see the
            // empty tables.
            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                // Stored before the tracker and callbacks run, so RoomDatabase calls they make
                // reach this connection.
                mDatabase = db;
                // Room's tracker creates its temp table and cleanup statement once, under its own
                // lock; a second call only logs.
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing to restore after migrations run.
            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops the FTS content sync triggers left in the schema.
                List<String> triggers = new ArrayList<>();
                // All names are collected and the cursor closed before any DROP, so sqlite_master
                // is not changed while it is being read.
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
                Iterator<String> iterator = triggers.iterator();
                while (iterator.hasNext()) {
                    String triggerName = iterator.next();
                    // Only names with this prefix are dropped; a trigger with any other name is
                    // left in place.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
            }

            // Compares the expected layout of each table with what TableInfo.read finds in the
            // file, favorites first; the first mismatch returns an invalid result whose message
            // names the table and entity and shows Expected and Found, and only two matches give a
            // valid result.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Expected layout of FAVORITE_TABLE_NAME; any column, type or nullability change
                // must also be made in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsFAVORITE = new HashMap<String, TableInfo.Column>(7);
                // The arguments are name, type, not-null, primary key position, default and
                // origin: id is the first key column (1), other columns have 0, and true matches
                // NOT NULL in createAllTables.
                _columnsFAVORITE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFAVORITE.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("kabkotName", new TableInfo.Column("kabkotName", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("kabkotId", new TableInfo.Column("kabkotId", "INTEGER", true, 0, null, 1));
                _columnsFAVORITE.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1));
                _columnsFAVORITE.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                // Both tables are declared with no foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFAVORITE = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFAVORITE = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFAVORITE = new TableInfo("FAVORITE_TABLE_NAME", _columnsFAVORITE, _foreignKeysFAVORITE, _indicesFAVORITE);
                // A missing table reads back with no columns, so the comparison fails rather than
                // throwing.
                final TableInfo _existingFAVORITE = TableInfo.read(db, "FAVORITE_TABLE_NAME");
                if (!_infoFAVORITE.equals(_existingFAVORITE)) {
                    return new RoomOpenHelper.ValidationResult(false, "FAVORITE_TABLE_NAME(com.valdevel.data_common.database.model.FavoriteEntity).\n"
                            + " Expected:\n" + _infoFAVORITE + "\n"
                            + " Found:\n" + _existingFAVORITE);
                }
                // Reached only when the favorites table matched; same checks for the drafts
                // table's eight columns.
                final HashMap<String, TableInfo.Column> _columnsDRAFT = new HashMap<String, TableInfo.Column>(8);
                _columnsDRAFT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDRAFT.put("kabKotaId", new TableInfo.Column("kabKotaId", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDRAFT = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDRAFT = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDRAFT = new TableInfo("DRAFT_TABLE_NAME", _columnsDRAFT, _foreignKeysDRAFT, _indicesDRAFT);
                final TableInfo _existingDRAFT = TableInfo.read(db, "DRAFT_TABLE_NAME");
                if (!_infoDRAFT.equals(_existingDRAFT)) {
                    return new RoomOpenHelper.ValidationResult(false, "DRAFT_TABLE_NAME(com.valdevel.data_common.database.model.DraftEntity).\n"
                            + " Expected:\n" + _infoDRAFT + "\n"
                            + " Found:\n" + _existingDRAFT);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f9e1863bc2692e2daa4be9e71b7e2541", "153be4bbd6a030ea29e577bd9e75ad06");
        // The file name from config is passed on unchanged; the factory in config decides which
        // helper implementation opens the file.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No shadow tables or views; observers are notified only for the two named tables, so a
     * renamed table must also be renamed here.
     */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FAVORITE_TABLE_NAME","DRAFT_TABLE_NAME");
    }

    /**
     * Empties both tables in one transaction (RoomDatabase declares it abstract), then checkpoints
     * the journal and, outside a transaction, compacts the file.
     */
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed it, since the deletes, checkpoint
        // and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs commit together; if either throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FAVORITE_TABLE_NAME`");
            _db.execSQL("DELETE FROM `DRAFT_TABLE_NAME`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the committed deletes are written from the journal into
            // the file; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations; version changes rely on migrations supplied in config or on
     * destructive migration.
     */
    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empty because getAutoMigrations needs no spec classes.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Keys are the two DAO types; the empty lists mean neither needs a type converter supplied at
     * build time.
     */
    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProfileSource.class, Collections.emptyList());
        _typeConvertersMap.put(DataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns quickly once set, and the lock is
     * taken only while it is still null.
     */
    @Override
    public final ProfileSource getElementAuthorizationDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null build only one
                // instance.
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }

    /**
     * Same double-checked creation as getElementAuthorizationDao, for draftDao.
     */
    @Override
    public final DataSource getAreaDao() {
        if (draftDao != null) {
            return draftDao;
        } else {
            synchronized(this) {
                if(draftDao == null) {
                    draftDao = new DraftDaoImpl(this);
                }
                return draftDao;
            }
        }
    }
}
