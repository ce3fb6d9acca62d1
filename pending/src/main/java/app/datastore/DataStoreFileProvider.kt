package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProvider(
    private val context: Context,
    private val holder: PreferencesDataStoreDelegate,
) : () -> File {
    override fun invoke(): File {
        // Put all preferences-based DataStores in a directory called "datastore"
        val name = "${holder.fileName}.preferences_pb"
        // Resolved against the application context, e.g. fileName "settings" gives
        // datastore/settings.preferences_pb under filesDir.
        return File(
            context.applicationContext.filesDir,
            "datastore/$name"
        )
    }
}
