/*
 * Connects DraftEntity to Room's insertion adapter. createQuery gives the INSERT OR REPLACE text,
 * and bind fills its eight slots in column order for DraftInsertCallable, which runs the insert
 * inside a transaction.
 */
package app.datasource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DraftEntity;

public final class DraftInsertAdapter extends EntityInsertionAdapter<DraftEntity> {
    public DraftInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    // SQL of the insert statement
    @Override
    protected final String createQuery() {
        // OR REPLACE makes an insert that hits a uniqueness conflict overwrite the existing row
        // instead of failing. The column list fixes the slot numbers that bind uses.
        return "INSERT OR REPLACE INTO `DRAFT_TABLE_NAME` (`id`,`kabKotaId`,`type`,`serviceName`,`serviceId`,`identity`,`data`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    // binds the draft's columns to the statement
    public final void bind(SupportSQLiteStatement stmt, DraftEntity value) {
        // The slot numbers match the column order of the SQL above: id 1, kabKotaId 2, type 3,
        // serviceName 4, serviceId 5, identity 6, data 7, updatedAt 8.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getKabKotaId());
        stmt.bindLong(3, value.getType());
        // Each of the three text fields goes through bindNull when it is null and through
        // bindString otherwise. The numeric fields are always bound with bindLong.
        if (value.getServiceName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getServiceName());
        }
        stmt.bindLong(5, value.getServiceId());
        if (value.getIdentity() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getIdentity());
        }
        if (value.getData() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getData());
        }
        stmt.bindLong(8, value.getUpdatedAt());
    }
}
