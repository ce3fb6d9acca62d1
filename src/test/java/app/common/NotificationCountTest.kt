/*
 * Checks how ValdevelApp keeps the unread notification count as text in the default preference
 * store. A positive count is written as its decimal string, a count of zero or less deletes the
 * entry, and reading back yields 0 when the entry is missing or not a number.
 */
package app.common

import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The unread notification count, kept as text in the default preferences. */
@RunWith(RobolectricTestRunner::class)
class NotificationCountTest {

    @After
    fun stopApp() {
        // Each test's application starts Koin again.
        stopKoin()
    }

    @Test
    fun aPositiveCountIsStoredAndReadBack() {
        ValdevelApp.setNotificationCount(3)

        assertEquals("3", PreferenceHelper.getDefaultString(ValdevelApp.notificationCountKey))
        assertEquals(3, ValdevelApp.getNotificationCount())
    }

    @Test
    fun zeroOrLessRemovesTheCount() {
        ValdevelApp.setNotificationCount(2)
        // The earlier 2 must vanish rather than be overwritten with "0", which the null read-back
        // proves.
        ValdevelApp.setNotificationCount(0)

        assertNull(PreferenceHelper.getDefaultString(ValdevelApp.notificationCountKey))
        assertEquals(0, ValdevelApp.getNotificationCount())
    }

    @Test
    fun aNonNumericStoredCountReadsAsZero() {
        PreferenceHelper.putDefaultString(ValdevelApp.notificationCountKey, "many")

        assertEquals(0, ValdevelApp.getNotificationCount())
    }
}
