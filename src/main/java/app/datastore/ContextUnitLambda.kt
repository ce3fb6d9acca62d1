/*
 * Migration producer that ignores the context and returns an empty list of preferences migrations.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object ContextUnitLambda : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        return listOf()
    }
}
