/*
 * Pins the app.files formatting helpers by example. DateUtils rewrites date strings between
 * patterns and formats epoch millis with Indonesian month names, parseTimeUnit turns digits into
 * an Int with -1 on failure, and CurrencyFormatter groups thousands with dots, uses a comma for
 * decimals and rounds as asked. Each test calls the static helpers directly, with no shared state
 * and no required order.
 */
package app.common

import app.files.CurrencyFormatter
import app.files.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** Date and number formatting of app.files (Indonesian locale and separators). */
class FormattingRulesTest {

    @Test
    fun convertDateFormatRewritesAValidDateAndKeepsAnInvalidOne() {
        assertEquals("05 Maret 2024", DateUtils.convertDateFormat("2024-03-05", "yyyy-MM-dd", "dd MMMM yyyy"))
        // A string the input pattern cannot parse comes back unchanged, while the empty string
        // gives null instead of an echo.
        assertEquals("kemarin", DateUtils.convertDateFormat("kemarin", "yyyy-MM-dd", "dd MMMM yyyy"))
        assertNull(DateUtils.convertDateFormat("", "yyyy-MM-dd", "dd MMMM yyyy"))
    }

    @Test
    fun formatMillisUsesTheDeviceZoneAndIndonesianMonthNames() {
        // The calendar is built in the default zone so the expected text holds wherever the test
        // runs, and clear() zeroes the seconds and milliseconds that getInstance would carry over
        // from now.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.clear()
        calendar.set(2024, Calendar.AUGUST, 17, 9, 5)

        assertEquals("17 Agu 2024 09:05", DateUtils.formatMillis(calendar.timeInMillis, "dd MMM yyyy HH:mm"))
        assertEquals("Agustus 2024", DateUtils.formatDate(calendar.timeInMillis, "MMMM yyyy"))
    }

    @Test
    fun parseTimeUnitDropsOneLeadingZeroAndFailsWithMinusOne() {
        assertEquals(9, DateUtils.parseTimeUnit("09"))
        assertEquals(7, DateUtils.parseTimeUnit("7"))
        assertEquals(-1, DateUtils.parseTimeUnit("ab"))
        assertEquals(-1, DateUtils.parseTimeUnit(""))
    }

    @Test
    fun currencyUsesDotGroupsCommaDecimalsAndAtMostThreeDecimals() {
        assertEquals("1.234.567,5", CurrencyFormatter.formatCurrency("1234567.5"))
        // At most three decimals are kept, so the 0.0004 of 1000.0004 rounds away and no ',000'
        // tail is shown. Text that is not a plain number, such as 'Rp 10', formats as 0.
        assertEquals("1.000", CurrencyFormatter.formatCurrency("1000.0004"))
        assertEquals("0", CurrencyFormatter.formatCurrency("Rp 10"))
    }

    @Test
    fun formatNumberRoundsHalfEvenUnlessHalfUpIsAsked() {
        // With the half-up flag false, 2.5 at zero places rounds to the even 2, and true gives 3.
        // decimal() at two places turns 12.345 into 12,35.
        assertEquals("2", CurrencyFormatter.formatNumber("2.5", 0, false))
        assertEquals("3", CurrencyFormatter.formatNumber("2.5", 0, true))
        assertEquals("12,35", CurrencyFormatter.decimal("12.345", 2, true))
    }
}
