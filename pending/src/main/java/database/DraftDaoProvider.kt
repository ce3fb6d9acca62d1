package database

import com.valdevel.data_common.database.CommonDatabase

public object DraftDaoProvider : (fk.g_2, ck.a_2) -> Any? {

    /**
     * params is ignored; each call resolves CommonDatabase from scope and returns
     * getElementAuthorizationDao().
     */
    public override fun invoke(scope: fk.g_2, params: ck.a_2): Any? {
        val db = scope.a(null, CommonDatabase::class, null) as CommonDatabase
        return db.getElementAuthorizationDao()
    }
}
