package com.valdevel.core.utils

import android.view.View
import com.valdevel.core.ValdevelApp

/** Logs a click on [view] as a selected item, as the click logger does; [app] is not read. */
fun handleViewClick(view: View, app: Any?, item: Any?) = ValdevelApp.logSelectItem(item)
