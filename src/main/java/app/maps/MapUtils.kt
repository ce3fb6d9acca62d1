/*
 * Opens a tapped map point in the device's map app. It uses the application-wide context, so it
 * needs no activity, and the same point is given as both the location and the query.
 */
package app.maps

import android.content.Intent
import android.net.Uri
import com.valdevel.core.ValdevelApp

/** Map actions of the form builder's location widgets. */
object MapUtils {
    /**
     * A tap on a fixed location map: opens the point in the device's map app ("geo:" link), as a
     * new task since it starts from the application context. Nothing happens when no app handles
     * the link.
     */
    @JvmStatic
    fun handleMapClick(lat: Double, lng: Double) {
        val context = ValdevelApp.applicationInstance
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checking first keeps startActivity from throwing ActivityNotFoundException on a device
        // with no map app.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
