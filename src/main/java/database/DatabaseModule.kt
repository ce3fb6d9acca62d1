/*
 * Declares the Koin module for the database layer: one shared CommonDatabase and factories that
 * fetch DAOs from it. It also holds the schema migration from version 1 to 2 that
 * CommonDatabaseBuilder registers.
 */
package database

import com.valdevel.data_common.database.CommonDatabase
import app.datasource.DataSource
import app.datasource.ProfileSource
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

object DatabaseModule {

    val module: Module = module(moduleDeclaration = DatabaseModuleDefinition)

    private object DatabaseModuleDefinition : (Module) -> Unit {
        public override fun invoke(module: Module) {
            // CommonDatabase is registered as a single, while ProfileSource and
            // DataSource below are factories and resolve the database through their
            // providers.
            module.single<CommonDatabase>(definition = CommonDatabaseBuilder)
            module.factory<ProfileSource>(definition = DraftDaoProvider)
            module.factory<DataSource>(definition = AltDaoProvider)
        }
    }

    /**
     * Room runs this only when opening a database stored at version 1 while the schema is version
     * 2.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates DRAFT_TABLE_NAME with id as its primary key; serviceName, identity and data
            // are nullable TEXT, and every other column is NOT NULL.
            database.execSQL("CREATE TABLE DRAFT_TABLE_NAME (id INTEGER NOT NULL, kabKotaId INTEGER NOT NULL , type INTEGER NOT NULL, serviceName TEXT, serviceId INTEGER NOT NULL, identity TEXT, data TEXT, updatedAt INTEGER NOT NULL, PRIMARY KEY(id))")
        }
    }
}
