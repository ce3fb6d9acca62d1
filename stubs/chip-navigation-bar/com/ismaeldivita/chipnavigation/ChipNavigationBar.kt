/*
 * Stand-in for com.ismaeldivita:chip-navigation-bar, which no registry serves: a plain horizontal
 * bar that BaseAppActivity's layout holds. Compiled into the app (see pom.xml).
 */
package com.ismaeldivita.chipnavigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Unlike the library's bar, this one reads no menu from its attributes and shows no items.
 */
class ChipNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
