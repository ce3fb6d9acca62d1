package database

import android.content.Context
import androidx.room.Room
import com.valdevel.data_common.database.CommonDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the Room database with its migration; Room's build() checks that every required auto
 * migration spec and type converter has been supplied.
 */
public object CommonDatabaseBuilder : (Scope, ParametersHolder) -> CommonDatabase {

    public override fun invoke(scope: Scope, params: ParametersHolder): CommonDatabase {
        // A missing Context is rethrown with a message pointing at androidContext() in the
        // KoinApplication setup.
        val context = try {
            scope.get<Context>() as Context
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }

        if ("FENDADOR_COMMON_DB".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }

        val builder = Room.databaseBuilder(context, CommonDatabase::class.java, "FENDADOR_COMMON_DB")

        builder.addMigrations(DatabaseModule.migration1To2)

        // build() checks the migrations against any destructive fallback, takes Arch's IO
        // executor for queries and transactions, resolves the AUTOMATIC journal mode (WAL unless
        // the device is low on RAM), loads CommonDatabase_Impl from this package by name and checks
        // its auto migration specs and type converters.
        val db = builder.build()

        return db
    }
}
