package app.datasource;

import app.entity.FavoriteEntity;
import o1.l_2;
import o1.s_2;
import s1.f_2;

/**
 * Insert helper for favorites. The column list in the SQL and the bind indexes must stay in step.
 */
public final class FavoriteInsertAdapter extends l_2<FavoriteEntity> {
    public FavoriteInsertAdapter(s_2 __db) {
        super(__db);
    }

    // SQL of the insert statement
    @Override
    public final String b() {
        // OR REPLACE removes any row whose key conflicts with the new one first, so saving an
        // existing favorite overwrites it, including its count.
        return "INSERT OR REPLACE INTO `FAVORITE_TABLE_NAME` (`id`,`url`,`kabkotName`,`kabkotId`,`serviceName`,`serviceId`,`count`) VALUES (?,?,?,?,?,?,?)";
    }

    // binds the favorite's columns to the statement
    public final void d(f_2 stmt, Object obj) {
        FavoriteEntity value = (FavoriteEntity) obj;
        // Indexes 1 to 7 follow the column list. The nullable text columns url, kabkotName and
        // serviceName branch on null.
        stmt.E(1, value.id);
        if (value.url == null) {
            stmt.Y(2);
        } else {
            stmt.m(2, value.url);
        }
        if (value.kabkotName == null) {
            stmt.Y(3);
        } else {
            stmt.m(3, value.kabkotName);
        }
        stmt.E(4, value.kabkotId);
        if (value.serviceName == null) {
            stmt.Y(5);
        } else {
            stmt.m(5, value.serviceName);
        }
        stmt.E(6, value.serviceId);
        stmt.E(7, value.count);
    }
}
