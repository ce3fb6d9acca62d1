/*
 * Closes the scanner screen when the back control is tapped. It first passes the clicked view to
 * SelectionLog.logSelection whenever that view has a context.
 */
package com.valdevel.component_barcode

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

class CloseClickListener(view: View, private val activity: ScannerActivity): View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) {
            SelectionLog.logSelection(v, ValdevelApp.Companion, v)
        }

        // The scanner is finished even when the logging step is skipped.
        activity.finish()
    }
}
