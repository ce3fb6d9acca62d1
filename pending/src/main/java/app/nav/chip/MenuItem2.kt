package app.nav.chip

import android.graphics.PorterDuff

/**
 * A single navigation item with its display and style properties.
 */
class MenuItem2(
    val id: Int,
    val title: CharSequence,
    val subtitle: CharSequence,
    val iconResId: Int,
    val enabled: Boolean,
    val tintMode: PorterDuff.Mode,
    val selectedColor: Int,
    val badgeCount: Int,
    val iconSize: Int,
    val style: NavBarStyle
)
