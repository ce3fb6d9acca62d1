/*
 * Checks FormFieldUtils' value rules by element type and subType. The cases cover amount
 * formatting with dot grouping and comma decimals, the formatting of default values, and which
 * preset list subtypes are skipped. Each case is a direct call with a small input and its expected
 * output.
 */
package com.valdevel.form_builder

import app.form.FormFieldUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The value rules of FormFieldUtils, per element type and subType. */
class FormFieldRulesTest {

    /**
     * Builds an element with only type and subType set, which are the only values these tests
     * vary.
     */
    private fun element(type: Int, subType: Int) = ElementDomainDao(type = type, subType = subType)

    @Test
    fun amountsAreShownGroupedAndStoredPlain() {
        val decimals = element(3, 8)
        val whole = element(3, 7)
        // Type 3 subtype 8 keeps its decimals: 1234.5 becomes 1.234,5, with dots grouping
        // thousands and a comma before the decimals. With true, an already grouped value comes
        // back unchanged.
        assertEquals("1.234,5", FormFieldUtils.formatValue("1234.5", decimals, false))
        assertEquals("1.234,5", FormFieldUtils.formatValue("1.234,5", decimals, true))
        assertEquals("1.234.567", FormFieldUtils.formatValue("1234567", whole, false))
        // Empty or non-numeric input gives null.
        assertNull(FormFieldUtils.formatValue("", decimals, false))
        assertNull(FormFieldUtils.formatValue("abc", decimals, false))
        // Other types keep their value.
        assertEquals("1234.5", FormFieldUtils.formatValue("1234.5", element(3, 0), false))
        assertEquals("abc", FormFieldUtils.formatValue("abc", element(1, 0), false))
    }

    @Test
    fun defaultValuesAreFormattedForTheirField() {
        // Type 7 turns a year-month-day value into day, month name and year. Type 8 drops the
        // seconds, and text that does not parse is returned as it is.
        assertEquals("2.500", FormFieldUtils.formatDefaultValue(3, 7, "2500"))
        assertEquals("05 Januari 2024", FormFieldUtils.formatDefaultValue(7, 0, "2024-01-05"))
        assertEquals("14:30", FormFieldUtils.formatDefaultValue(8, 0, "14:30:59"))
        assertEquals("not a date", FormFieldUtils.formatDefaultValue(7, 0, "not a date"))
        assertEquals("text", FormFieldUtils.formatDefaultValue(1, 0, "text"))
        assertNull(FormFieldUtils.formatDefaultValue(3, 8, null))
    }

    @Test
    fun presetListSubtypesAreSkipped() {
        // A skip needs both type 11 and subType 6 or 7; neither one alone is enough.
        assertTrue(FormFieldUtils.isSkippedType(11, 6))
        assertTrue(FormFieldUtils.isSkippedType(11, 7))
        assertFalse(FormFieldUtils.isSkippedType(11, 0))
        assertFalse(FormFieldUtils.isSkippedType(13, 7))
    }
}
