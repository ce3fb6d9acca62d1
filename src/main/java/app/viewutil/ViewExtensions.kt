package app.viewutil

import android.view.View

/** See ViewStateHelper.disableView. */
fun View.disableView() = ViewStateHelper.disableView(this)
