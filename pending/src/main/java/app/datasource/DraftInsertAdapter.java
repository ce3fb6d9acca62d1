package app.datasource;

import app.entity.DraftEntity;
import o1.l_2;
import o1.s_2;
import s1.f_2;

/**
 * Insert helper for drafts. The column list in the SQL and the bind indexes below must stay in
 * step.
 */
public final class DraftInsertAdapter extends l_2<DraftEntity> {
    public DraftInsertAdapter(s_2 __db) {
        super(__db);
    }

    // SQL of the insert statement
    @Override
    public final String b() {
        // OR REPLACE removes any row whose key conflicts with the new one first, so saving a draft
        // with an existing id overwrites it.
        return "INSERT OR REPLACE INTO `DRAFT_TABLE_NAME` (`id`,`kabKotaId`,`type`,`serviceName`,`serviceId`,`identity`,`data`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    // binds the draft's columns to the statement
    public final void d(f_2 stmt, Object obj) {
        DraftEntity value = (DraftEntity) obj;
        // Indexes 1 to 8 follow the column list above. The nullable text columns take a separate
        // branch when they are null.
        stmt.E(1, value.id);
        stmt.E(2, value.kabKotaId);
        stmt.E(3, value.type);
        if (value.serviceName == null) {
            stmt.Y(4);
        } else {
            stmt.m(4, value.serviceName);
        }
        stmt.E(5, value.serviceId);
        if (value.identity == null) {
            stmt.Y(6);
        } else {
            stmt.m(6, value.identity);
        }
        if (value.data == null) {
            stmt.Y(7);
        } else {
            stmt.m(7, value.data);
        }
        stmt.E(8, value.updatedAt);
    }
}
