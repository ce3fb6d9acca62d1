package app.nav.chip

import android.content.Context
import android.content.res.TypedArray

import com.ismaeldivita.chipnavigation.R

import d0.ColorCompat

/**
 * Style values read from the ChipNavigationBar attributes, with library defaults
 * for the colors and icon size.
 */
class NavBarStyle(context: Context, a: TypedArray) {

    // null when no positive text appearance resource is set
    val textAppearanceRes: Int? = a
        .getResourceId(R.styleable.ChipNavigationBar_cnb_textAppearance, -1)
        .takeIf { it > 0 }
    /**
     * Without the attribute, the radius defaults to Float.MAX_VALUE.
     */
    val radius: Float = a.getDimension(R.styleable.ChipNavigationBar_cnb_radius, Float.MAX_VALUE)

    /**
     * Both colors fall back to the library's default color resources when the attribute is absent.
     */
    val badgeColor: Int = a.getColor(
        R.styleable.ChipNavigationBar_cnb_badgeColor,
        ColorCompat.ColorResolver.getColor(context, R.color.cnb_default_badge_color)
    )
    val unselectedColor: Int = a.getColor(
        R.styleable.ChipNavigationBar_cnb_unselectedColor,
        ColorCompat.ColorResolver.getColor(context, R.color.cnb_default_unselected_color)
    )
    /**
     * Truncated toward zero to whole pixels, e.g. 23.7 becomes 23.
     */
    val iconSize: Int = a.getDimension(
        R.styleable.ChipNavigationBar_cnb_iconSize,
        context.resources.getDimension(R.dimen.cnb_icon_size)
    ).toInt()
}
