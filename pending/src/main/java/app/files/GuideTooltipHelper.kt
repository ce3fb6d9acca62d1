package app.files

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

object GuideTooltipHelper {
    fun showGuideTooltip(
        combinedView: View, title: String?, message: String?, onDismiss: () -> Unit
    ): kk.b_2? {
        try {
            val id = "${combinedView.id}"
            val key = "GUIDE_$id"
            val preference = (combinedView.context as Activity).getPreferences(Context.MODE_PRIVATE)
            if (!preference.contains(key)) {
                val guide = kk.b_2.b_3(combinedView.context)
                if (!TextUtils.isEmpty(title)) {
                    guide.b = title
                }
                if (!TextUtils.isEmpty(message)) {
                    guide.c = message
                }
                guide.d = 2
                guide.a = combinedView
                guide.e = 2
                guide.g = DialogDismissListener(onDismiss)
                val combinedWidget = guide.a()
                combinedWidget.d()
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
