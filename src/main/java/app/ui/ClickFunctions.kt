package app.ui

import android.view.View
import com.valdevel.core.setOnSingleClickListener

/** Runs [action] on a click, ignoring clicks that follow the last handled one within a second. */
fun View.safeClick(action: () -> Unit) = setOnSingleClickListener { action() }
