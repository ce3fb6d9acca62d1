package database

import com.valdevel.data_common.database.CommonDatabase
import app.datasource.DataSource
import app.datasource.ProfileSource

object DatabaseModule {

    val module: bk.a_2 = be.d_2.t(DatabaseModuleDefinition)

    private object DatabaseModuleDefinition : (bk.a_2) -> Unit {
        public override fun invoke(module: bk.a_2) {
            val databaseDefinition = CommonDatabaseBuilder
            val singleton: yj.c_2 = yj.c_2.Singleton
            val rootQualifier = ek.c_2.f
            val emptyTypes = yh.x_2.e
            // CommonDatabase is registered with yj.c_2.Singleton, while ProfileSource and
            // DataSource below use yj.c_2.Factory and resolve the database through their
            // providers.
            val databaseBean = yj.a_2(rootQualifier, CommonDatabase::class, null, databaseDefinition, singleton, emptyTypes)
            val databaseFactory = ad.j_2.k(databaseBean, module, be.d_2.o(databaseBean.b, null, rootQualifier), false)
            if (module.a) {
                module.b.add(databaseFactory)
            }
            xh.f_2(module, databaseFactory)
            // ProfileSource is served by DraftDaoProvider, which returns
            // getElementAuthorizationDao() from CommonDatabase.
            val profileDefinition = DraftDaoProvider
            val factory: yj.c_2 = yj.c_2.Factory
            val profileBean = yj.a_2(rootQualifier, ProfileSource::class, null, profileDefinition, factory, emptyTypes)
            val profileFactory = ad.p_2.n(profileBean, module, be.d_2.o(profileBean.b, null, rootQualifier), false)
            xh.f_2(module, profileFactory)
            val dataDefinition = AltDaoProvider
            val dataBean = yj.a_2(rootQualifier, DataSource::class, null, dataDefinition, factory, emptyTypes)
            val dataFactory = ad.p_2.n(dataBean, module, be.d_2.o(dataBean.b, null, rootQualifier), false)
            xh.f_2(module, dataFactory)
        }
    }

    /**
     * Moves schema version 1 to 2 by creating DRAFT_TABLE_NAME; CommonDatabaseBuilder registers
     * this as its only explicit migration.
     */
    val migration1To2 = object : p1.a_2(1, 2) {
        override fun a(database: t1.b_2) {
            // id is the primary key; serviceName, identity and data are the only nullable columns.
            database.l("CREATE TABLE DRAFT_TABLE_NAME (id INTEGER NOT NULL, kabKotaId INTEGER NOT NULL , type INTEGER NOT NULL, serviceName TEXT, serviceId INTEGER NOT NULL, identity TEXT, data TEXT, updatedAt INTEGER NOT NULL, PRIMARY KEY(id))")
        }
    }
}
