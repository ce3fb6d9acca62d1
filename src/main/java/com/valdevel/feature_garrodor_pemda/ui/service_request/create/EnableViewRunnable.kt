/*
 * Re-enables a view when run; a null view makes it a no-op. TextViews are also set enabled and
 * clickable, and any exception is printed rather than thrown.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.view.View
import android.widget.TextView
import app.viewutil.ViewStateHelper

class EnableViewRunnable(
    private val view: View?
) : Runnable {
    override fun run() {
        view?.let {
            try {
                ViewStateHelper.enableView(it)
                if (it is TextView) {
                    it.isEnabled = true
                    it.isClickable = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
