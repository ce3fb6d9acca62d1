/*
 * Connects FavoriteEntity to Room's insertion adapter. createQuery gives the INSERT OR REPLACE
 * text, and bind fills its seven slots in column order for FavoriteInsertCallable.
 */
package app.datasource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.FavoriteEntity;

public final class FavoriteInsertAdapter extends EntityInsertionAdapter<FavoriteEntity> {
    public FavoriteInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    // SQL of the insert statement
    @Override
    protected final String createQuery() {
        // OR REPLACE makes a conflicting insert overwrite the existing row instead of failing. The
        // slot numbers in bind follow this column list.
        return "INSERT OR REPLACE INTO `FAVORITE_TABLE_NAME` (`id`,`url`,`kabkotName`,`kabkotId`,`serviceName`,`serviceId`,`count`) VALUES (?,?,?,?,?,?,?)";
    }

    // binds the favorite's columns to the statement
    public final void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.getId());
        // url, kabkotName and serviceName go through bindNull when null and through bindString
        // otherwise. id, kabkotId, serviceId and count always go through bindLong.
        if (value.getUrl() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUrl());
        }
        if (value.getKabkotName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getKabkotName());
        }
        stmt.bindLong(4, value.getKabkotId());
        if (value.getServiceName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getServiceName());
        }
        stmt.bindLong(6, value.getServiceId());
        stmt.bindLong(7, value.getCount());
    }
}
