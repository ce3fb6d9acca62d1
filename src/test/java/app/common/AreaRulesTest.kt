/*
 * Robolectric tests of AreaUtils' module, file-size and region rules, each set up by writing an
 * area as JSON into preferences. Every test runs with a set-up activity in
 * ValdevelApp.currentActivity. Each test ends by clearing that activity and stopping Koin.
 */
package app.common

import android.app.Activity
import app.area.AreaUtils
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** AreaUtils reads the stored SELECTED_AREA on every call. */
@RunWith(RobolectricTestRunner::class)
class AreaRulesTest {

    @Before
    fun startActivity() {
        ValdevelApp.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun clearActivity() {
        ValdevelApp.currentActivity = null
        // Each test's application starts Koin again.
        stopKoin()
    }

    /**
     * Only kabupatenKotaId and the module codes vary; id 1 and the name stay fixed, and the area
     * is stored under the SELECTED_AREA key.
     */
    private fun storeArea(kabupatenKotaId: Int, vararg moduleCodes: String) {
        val modules = ArrayList(moduleCodes.map { ApplicationModuleDomainDao(code = it) })
        val area = LocalGovtDomainDao(id = 1, name = "Kota", kabupatenKotaId = kabupatenKotaId, applicationModules = modules)
        PreferenceHelper.putString("SELECTED_AREA", ValdevelApp.gson.toJson(area))
    }

    @Test
    fun moduleCodesMatchExactlyAndCaseSensitively() {
        storeArea(1, "PBJT", "NON_PBB")

        assertTrue(AreaUtils.hasModuleEnabled("PBJT"))
        // "pbjt" differs only in case and "PBJT_X" only by a suffix, and both are rejected.
        assertFalse(AreaUtils.hasModuleEnabled("pbjt"))
        assertFalse(AreaUtils.hasModuleEnabled("PBJT_X"))
    }

    @Test
    fun withNoStoredAreaThereIsNoAreaAndNoModule() {
        // Nothing is stored in this test, so there is no area and no module is enabled.
        assertNull(AreaUtils.getSelectedArea())
        assertFalse(AreaUtils.hasModuleEnabled("PBJT"))
    }

    @Test
    fun fileSizeLimitIsTwoForRegion39ElseTheStoredValueOrFive() {
        storeArea(39)
        // Region 39 gives 2 with no stored size.
        assertEquals(2, AreaUtils.getMaxFileSizeMb())

        storeArea(1)
        // Region 1 gives 5 until MAX_FILE_SIZE_IN_MB is stored and then gives the stored value, so
        // this check must come before the write.
        assertEquals(5, AreaUtils.getMaxFileSizeMb())
        PreferenceHelper.putDefaultString("MAX_FILE_SIZE_IN_MB", "8")
        assertEquals(8, AreaUtils.getMaxFileSizeMb())
    }

    @Test
    fun theCurrentRegionIsId20OfThisBuild() {
        // Only kabupatenKotaId 20 counts as the current region; 21 does not.
        storeArea(20)
        assertTrue(AreaUtils.isCurrentRegion())
        storeArea(21)
        assertFalse(AreaUtils.isCurrentRegion())
    }
}
