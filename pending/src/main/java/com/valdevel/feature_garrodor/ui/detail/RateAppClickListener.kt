/*
 * Click listener that logs the tap and opens the app's own Play Store listing with an ACTION_VIEW
 * intent started from the fragment.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.content.Intent
import android.net.Uri
import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

class RateAppClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        // The URL comes from the running application's package name; for example, package
        // com.example.app gives details?id=com.example.app.
        val appPackageName = ValdevelApp.ApplicationInstance.getApplication().packageName
        val playStoreUrl = "https://play.google.com/store/apps/details?id=$appPackageName"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(playStoreUrl)
        // Fragment.startActivity needs the fragment to be attached to its host.
        fragment.startActivity(intent)
    }
}
