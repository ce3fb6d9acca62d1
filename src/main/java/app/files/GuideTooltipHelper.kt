/*
 * Shows a guide tooltip around a view once per view id and activity, recording that in the
 * activity's private preferences. onDismiss acts as the continuation: it runs when the guide is
 * dismissed, or immediately when the guide was already shown or could not be built.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

object GuideTooltipHelper {
    fun showGuideTooltip(
        combinedView: View, title: String?, message: String?, onDismiss: () -> Unit
    ): GuideView? {
        try {
            // The marker key is "GUIDE_" plus the view id, for example GUIDE_42; views that share
            // an id share the marker.
            val id = "${combinedView.id}"
            val key = "GUIDE_$id"
            // The view's context must be an Activity; any other context throws a
            // ClassCastException, which the catch turns into an immediate onDismiss and a null
            // return.
            val preference = (combinedView.context as Activity).getPreferences(Context.MODE_PRIVATE)
            if (!preference.contains(key)) {
                val guide = GuideView.Builder(combinedView.context)
                if (!TextUtils.isEmpty(title)) {
                    guide.setTitle(title)
                }
                if (!TextUtils.isEmpty(message)) {
                    guide.setContentText(message)
                }
                guide.setGravity(Gravity.center)
                guide.setTargetView(combinedView)
                guide.setDismissType(DismissType.anywhere)
                guide.setGuideListener(DialogDismissListener(onDismiss))
                val combinedWidget = guide.build()
                combinedWidget.show()
                combinedWidget.bringToFront()
                (combinedView.context as Activity).getPreferences(Context.MODE_PRIVATE).edit()
                    .putString(key, key).apply()
                return combinedWidget
            } else {
                onDismiss()
            }
        } catch (err: Exception) {
            onDismiss()
            err.printStackTrace()
        }
        return null
    }

}
