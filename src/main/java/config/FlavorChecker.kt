/*
 * Answers variant checks for the report form, from the build flavor or region modules.
 */
package config

import app.area.AreaUtils
import flavor.AppFlavor

/** Which variant the report form runs as: the build's flavor, or a module of the selected region. */
object FlavorChecker {
    /**
     * FLAVOR is fixed at "prod" here, so this is always false.
     */
    fun isDev(): Boolean = BuildConfig.FLAVOR == "dev"

    /**
     * Unlike isDev, the answer follows the region selected at run time.
     */
    fun isFlavor(flavor: String): Boolean = AreaUtils.hasModuleEnabled(flavor)

    fun isToggleRupiah(): Boolean = isFlavor(AppFlavor.TOGGLE_RUPIAH)
}
