package com.valdevel.data_common.database;

import android.database.Cursor;
import android.util.Log;

import com.google.android.material.internal.g_2;

import app.datasource.DataSource;
import app.datasource.DraftDaoImpl;
import app.datasource.FavoriteDaoImpl;
import app.datasource.ProfileSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o1.j_2;
import o1.p_2;
import o1.t_2;

import qi.q_2;

/**
 * Builds the open helper, invalidation tracker and DAOs for FAVORITE_TABLE_NAME and
 * DRAFT_TABLE_NAME.
 */
public final class CommonDatabase_Impl extends CommonDatabase {
    /**
     * Volatile so the unlocked read in getElementAuthorizationDao sees a fully built instance;
     * keep it while that getter stays double-checked.
     */
    public volatile FavoriteDaoImpl favoriteDao;

    public volatile DraftDaoImpl draftDao;

    @Override
    public final s1.c_2 e(final j_2 config) {
        final t_2 _openCallback = new t_2(config, new t_2.b_2(2) {
            @Override
            public final void a(final t1.b_2 db) {
                // IF NOT EXISTS lets this run on a file that already has the tables. Column types,
                // NOT NULL and keys must stay in step with the checks in g, or opening fails
                // validation.
                db.l("CREATE TABLE IF NOT EXISTS `FAVORITE_TABLE_NAME` (`id` INTEGER NOT NULL, `url` TEXT, `kabkotName` TEXT, `kabkotId` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS `DRAFT_TABLE_NAME` (`id` INTEGER NOT NULL, `kabKotaId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `identity` TEXT, `data` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to the t_2 constructor
                // below.
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e1863bc2692e2daa4be9e71b7e2541')");
            }

            @Override
            public final void b(final t1.b_2 db) {
                // Drops both tables, so every stored favorite and draft is lost.
                db.l("DROP TABLE IF EXISTS `FAVORITE_TABLE_NAME`");
                db.l("DROP TABLE IF EXISTS `DRAFT_TABLE_NAME`");
                List<?> _callbacks = CommonDatabase_Impl.this.g;
                if (_callbacks != null) {
                    // Each registered callback is only null-checked here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                List<?> _callbacks = CommonDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(final t1.b_2 db) {
                // The connection is stored before the tracker is set up and before callbacks run.
                CommonDatabase_Impl.this.a = db;
                final p_2 tracker = CommonDatabase_Impl.this.e;
                // Locking on tracker.m and checking tracker.h keep the temp table and statement
                // from being set up twice; a second call only logs.
                synchronized (tracker.m) {
                    if (tracker.h) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    } else {
                        // Set before the temp table is created so that table is kept in memory.
                        db.l("PRAGMA temp_store = MEMORY;");
                        db.l("PRAGMA recursive_triggers='ON';");
                        db.l("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                        tracker.d(db);
                        // Compiled once here and kept on the tracker for reuse.
                        tracker.i = db.r("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                        // Set last, so a failure above leaves the tracker marked as not set up.
                        tracker.h = true;
                    }
                }
                List<?> _callbacks = CommonDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(final t1.b_2 db) {
                // Drops the FTS content sync triggers left in the schema.
                zh.b_2 triggers = new zh.b_2<>();
                // All names are read before any DROP runs, so the schema is not changed while this
                // cursor over sqlite_master is open.
                Cursor cursor = db.f("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        g_2.s(cursor, e);
                    }
                }
                g_2.s(cursor, null);
                if (triggers.i != null) {
                    throw new IllegalStateException();
                }
                triggers.h();
                triggers.h = true;
                Iterator iterator = triggers.iterator();
                while (iterator.hasNext()) {
                    String triggerName = (String) iterator.next();
                    if (q_2.h(triggerName, "room_fts_content_sync_", false)) {
                        db.l("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
            }

            @Override
            public final t_2.c_2 g(final t1.b_2 db) {
                // Expected layout of FAVORITE_TABLE_NAME; any column, type or nullability change
                // must also be made in a.
                final HashMap<String, q1.a_2.a_3> _columnsFAVORITE = new HashMap<String, q1.a_2.a_3>(7);
                _columnsFAVORITE.put("id", new q1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsFAVORITE.put("url", new q1.a_2.a_3("url", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("kabkotName", new q1.a_2.a_3("kabkotName", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("kabkotId", new q1.a_2.a_3("kabkotId", "INTEGER", true, 0, null, 1));
                _columnsFAVORITE.put("serviceName", new q1.a_2.a_3("serviceName", "TEXT", false, 0, null, 1));
                _columnsFAVORITE.put("serviceId", new q1.a_2.a_3("serviceId", "INTEGER", true, 0, null, 1));
                _columnsFAVORITE.put("count", new q1.a_2.a_3("count", "INTEGER", true, 0, null, 1));
                final HashSet<q1.a_2.c_2> _foreignKeysFAVORITE = new HashSet<q1.a_2.c_2>(0);
                final HashSet<q1.a_2.e_2> _indicesFAVORITE = new HashSet<q1.a_2.e_2>(0);
                final q1.a_2 _infoFAVORITE = new q1.a_2("FAVORITE_TABLE_NAME", _columnsFAVORITE, _foreignKeysFAVORITE, _indicesFAVORITE);
                final q1.a_2 _existingFAVORITE = q1.a_2.a(db, "FAVORITE_TABLE_NAME");
                // Checks stop at the first mismatch, so if both tables differ only
                // FAVORITE_TABLE_NAME is reported.
                if (!_infoFAVORITE.equals(_existingFAVORITE)) {
                    return new t_2.c_2(false, "FAVORITE_TABLE_NAME(com.valdevel.data_common.database.model.FavoriteEntity).\n"
                            + " Expected:\n" + _infoFAVORITE + "\n"
                            + " Found:\n" + _existingFAVORITE);
                }
                final HashMap<String, q1.a_2.a_3> _columnsDRAFT = new HashMap<String, q1.a_2.a_3>(8);
                _columnsDRAFT.put("id", new q1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDRAFT.put("kabKotaId", new q1.a_2.a_3("kabKotaId", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("type", new q1.a_2.a_3("type", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("serviceName", new q1.a_2.a_3("serviceName", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("serviceId", new q1.a_2.a_3("serviceId", "INTEGER", true, 0, null, 1));
                _columnsDRAFT.put("identity", new q1.a_2.a_3("identity", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("data", new q1.a_2.a_3("data", "TEXT", false, 0, null, 1));
                _columnsDRAFT.put("updatedAt", new q1.a_2.a_3("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<q1.a_2.c_2> _foreignKeysDRAFT = new HashSet<q1.a_2.c_2>(0);
                final HashSet<q1.a_2.e_2> _indicesDRAFT = new HashSet<q1.a_2.e_2>(0);
                final q1.a_2 _infoDRAFT = new q1.a_2("DRAFT_TABLE_NAME", _columnsDRAFT, _foreignKeysDRAFT, _indicesDRAFT);
                final q1.a_2 _existingDRAFT = q1.a_2.a(db, "DRAFT_TABLE_NAME");
                if (!_infoDRAFT.equals(_existingDRAFT)) {
                    return new t_2.c_2(false, "DRAFT_TABLE_NAME(com.valdevel.data_common.database.model.DraftEntity).\n"
                            + " Expected:\n" + _infoDRAFT + "\n"
                            + " Found:\n" + _existingDRAFT);
                }
                return new t_2.c_2(true, null);
            }
        }, "f9e1863bc2692e2daa4be9e71b7e2541", "153be4bbd6a030ea29e577bd9e75ad06");
        final s1.c_2.b_2.a_2 _sqliteConfigBuilder = new s1.c_2.b_2.a_2(config.a);
        _sqliteConfigBuilder.b = config.b;
        _sqliteConfigBuilder.c = _openCallback;
        final s1.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final s1.c_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final p_2 d() {
        // No shadow tables or views; the tracker watches exactly the two names given, which must
        // match the CREATE TABLE names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new p_2(this, _shadowTablesMap, _viewTables, "FAVORITE_TABLE_NAME","DRAFT_TABLE_NAME");
    }

    @Override
    public final List g() {
        // Empty and fixed-size; adding to the returned list throws UnsupportedOperationException.
        return Arrays.asList(new p1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> h() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Both DAO types returned by the getters below are listed, each with no entries.
        _typeConvertersMap.put(ProfileSource.class, Collections.emptyList());
        _typeConvertersMap.put(DataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked: the locked recheck keeps one FavoriteDaoImpl per database when threads race,
     * and later calls skip the lock.
     */
    @Override
    public final ProfileSource getElementAuthorizationDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }

    /**
     * Same pattern as above, sharing the lock on this.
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
