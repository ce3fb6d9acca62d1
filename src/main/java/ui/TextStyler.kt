/*
 * Adds an underline to a TextView's paint and keeps its other paint flags set.
 */
package ui

import android.graphics.Paint
import android.widget.TextView

/** Styles a text that opens a chooser when tapped: it is underlined, as a link. */
object TextStyler {
    fun style(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
