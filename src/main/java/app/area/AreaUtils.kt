/*
 * Answers module and region questions about the stored area, which is kept in preferences as a
 * JSON string under SELECTED_AREA and parsed with gson on every read; nothing is cached, so each
 * check parses it again. Each isRegionN check compares the area's kabupatenKotaId with one id per
 * build environment, and with BUILD_ENVIRONMENT fixed at "prod" each takes its else branch. The
 * @JvmStatic functions at the end give Java-callable names to these properties, and the @JvmName
 * renames on the getters keep those names from clashing with the generated getters.
 */
package app.area

import android.text.TextUtils
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao

object AreaUtils {
    // Build environment the area ids below are checked against.
    private const val BUILD_ENVIRONMENT = "prod"

    /**
     * True only if the stored area lists a module whose code is non-empty and equals moduleCode
     * exactly, case included ("ABC" does not match "abc"); no stored area, a null module list or
     * no match all give false through the == true comparison.
     */
    @JvmStatic
    fun hasModuleEnabled(moduleCode: String): Boolean {
        val selectedArea = selectedArea
        return selectedArea?.applicationModules?.any { module ->
            module.code?.let { code ->
                !TextUtils.isEmpty(code) && code.equals(moduleCode, ignoreCase = false)
            } ?: false
        } == true
    }

    val maxFileSizeMb: Int
        /**
         * Evaluates isRegion39 first, so it needs a stored area; otherwise it parses the
         * MAX_FILE_SIZE_IN_MB preference, falls back to 5 when that returns null, and throws
         * NumberFormatException on a non-numeric value.
         */
        @JvmName("maxFileSizeMbValue") get() = if (isRegion39) 2
        else PreferenceHelper.getDefaultString("MAX_FILE_SIZE_IN_MB")?.toInt()
                ?: 5

    val selectedArea: LocalGovtDomainDao?
        @JvmName("selectedAreaValue") get() {
            val serialized = PreferenceHelper.getString("SELECTED_AREA")
            // A null or empty string and a parse that throws both end at return null, with the
            // error only printed; there is no default area.
            if (!TextUtils.isEmpty(serialized)) {
                try {
                    val area = ValdevelApp.gson
                        .fromJson(serialized, LocalGovtDomainDao::class.java) as LocalGovtDomainDao?
                    if (area != null) {
                        return area
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }

            return null
        }

    /**
     * Like every isRegionN check, reads the area (throwing NullPointerException through !! when
     * none parses) and compares its kabupatenKotaId with the id for BUILD_ENVIRONMENT: under
     * "prod" this is true only for 135, while "dev" would want 177 and "demo" 228.
     */
    val isRegion135: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 177
                "demo" -> code == 228
                else -> code == 135
            }
        }
    val isRegion1: Boolean
        get() {
            // The only check accepting two ids: under "dev" both 1 and 4 match, while "prod" takes
            // just 1.
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 1 || code == 4
                "demo" -> code == 1
                else -> code == 1
            }
        }
    val isRegion401: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 420
                "demo" -> code == 455
                else -> code == 401
            }
        }
    val isRegion155: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 31
                "demo" -> code == 29
                else -> code == 155
            }
        }
    val isRegion3: Boolean
        get() {
            // All three environments share 3 here, so the answer does not depend on
            // BUILD_ENVIRONMENT; isRegion2 is the other check built this way.
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 3
                "demo" -> code == 3
                else -> code == 3
            }
        }
    val isRegion16: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 42
                "demo" -> code == 39
                else -> code == 16
            }
        }
    val isRegion103: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 211
                "demo" -> code == 211
                else -> code == 103
            }
        }
    val isRegion356: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 390
                "demo" -> code == 390
                else -> code == 356
            }
        }
    val isRegion2: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 2
                "demo" -> code == 2
                else -> code == 2
            }
        }
    val isRegion228: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 80
                "demo" -> code == 302
                else -> code == 228
            }
        }
    val isRegion403: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 422
                "demo" -> code == 422
                else -> code == 403
            }
        }
    val isRegion133: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 175
                "demo" -> code == 226
                else -> code == 133
            }
        }
    val isRegion100: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 26
                "demo" -> code == 26
                else -> code == 100
            }
        }
    val isRegion39: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            // maxFileSizeMb relies on this check to return a fixed 2.
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 62
                "demo" -> code == 61
                else -> code == 39
            }
        }
    val isRegion159: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 263
                "demo" -> code == 263
                else -> code == 159
            }
        }
    val isRegion107: Boolean
        get() {
            val code = selectedArea!!.kabupatenKotaId
            return when (BUILD_ENVIRONMENT) {
                "dev" -> code == 22
                "demo" -> code == 7
                else -> code == 107
            }
        }
    val isCurrentRegion: Boolean
        /**
         * Unlike the isRegionN getters, the id test lives in isRegionCode, so the same rule can be
         * applied to any id.
         */
        @JvmName("isCurrentRegionValue") get() = isRegionCode(selectedArea!!.kabupatenKotaId)

    /**
     * Reads no stored area, so it cannot throw; under "prod" only 20 gives true, e.g.
     * isRegionCode(17) is false here though "dev" would accept it.
     */
    fun isRegionCode(code: Int): Boolean {
        return when (BUILD_ENVIRONMENT) {
            "dev" -> code == 17
            "demo" -> code == 42
            else -> code == 20
        }
    }

    // ---- Other names the callers use for the members above ----

    @JvmStatic
    fun getSelectedArea(): LocalGovtDomainDao? = selectedArea

    /**
     * The getter above is renamed to maxFileSizeMbValue on the JVM so this function can own the
     * name getMaxFileSizeMb without a clash; the functions for the selected area and current
     * region rely on the same kind of rename.
     */
    @JvmStatic
    fun getMaxFileSizeMb(): Int = maxFileSizeMb

    @JvmStatic
    fun isCurrentRegion(): Boolean = isCurrentRegion

    /*
     * The callers name the regions by letters and traits; nothing in the code ties those names to
     * ids, so each is paired here with one of the checks above (a choice, in file order). Like
     * those, each throws when no area is stored.
     */
    @JvmStatic fun isRegionD(): Boolean = isRegion135
    @JvmStatic fun isRegionE(): Boolean = isRegion1
    @JvmStatic fun isRegionF(): Boolean = isRegion401
    @JvmStatic fun isRegionG(): Boolean = isRegion155
    @JvmStatic fun isRegionH(): Boolean = isRegion3
    @JvmStatic fun isRegionJ(): Boolean = isRegion16
    @JvmStatic fun isRegionK(): Boolean = isRegion103
    @JvmStatic fun isRegionL(): Boolean = isRegion356
    @JvmStatic fun isRegionN(): Boolean = isRegion2
    @JvmStatic fun isRegionO(): Boolean = isRegion228
    @JvmStatic fun isRegionP(): Boolean = isRegion403
    @JvmStatic fun isRegionR(): Boolean = isRegion133
    @JvmStatic fun isRegionS(): Boolean = isRegion100
    @JvmStatic fun isBogorRegion(): Boolean = isRegion39
    @JvmStatic fun isPrimaryRegion(): Boolean = isRegion159
    @JvmStatic fun isSecondaryRegion(): Boolean = isRegion107
    /**
     * Same check as isRegionE, and isYearSortedRegency is the same as isRegionN, so each pair
     * always agrees.
     */
    @JvmStatic fun isYearSortedCity(): Boolean = isRegion1
    @JvmStatic fun isYearSortedRegency(): Boolean = isRegion2
    /**
     * isKecamatanMode matches isRegionH and isRegionMode matches isRegionJ, as each pair shares
     * one check.
     */
    @JvmStatic fun isKecamatanMode(): Boolean = isRegion3
    @JvmStatic fun isRegionMode(): Boolean = isRegion16

    /** Bills of this region are sent with bill type "12", as region D's (the same rule). */
    @JvmStatic fun isSpecialBillingArea(): Boolean = isRegionD()
}
