package app.form

import app.files.DateUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Value rules of the form builder's fields, by element type and subType:
 * type 3 subType 7 is a whole amount and subType 8 an amount with decimals, both shown with "."
 * as thousands separator and "," as decimal mark ("1.234.567", "1.234,5") and stored as plain
 * numbers ("1234567", "1234.5"); type 7 is a date shown as "dd MMMM yyyy" and sent as
 * "yyyy-MM-dd"; type 8 a time shown as "HH:mm" and sent as "HH:mm:ss"; type 11 subTypes 6 (map)
 * and 7 (information list) only show preset rows and are left out of the results.
 */
object FormFieldUtils {

    private val locale = DateUtils.indonesianLocale

    /** Type 3 with subType 7 (whole) or 8 (with decimals) is an amount. */
    @JvmStatic
    fun isAmount(type: Int, subType: Int): Boolean = type == 3 && (subType == 7 || subType == 8)

    private fun isAmount(element: ElementDomainDao): Boolean = isAmount(element.type, element.subType)

    /** Parses a plain number ("1234.5") or, when fromDisplay is set, a shown one ("1.234,5"). */
    private fun parse(value: String, fromDisplay: Boolean): BigDecimal? {
        val plain = if (fromDisplay) value.replace(".", "").replace(",", ".") else value
        return plain.trim().toBigDecimalOrNull()
    }

    private fun format(number: BigDecimal, withDecimals: Boolean): String {
        val pattern = if (withDecimals) "#,##0.##########" else "#,##0"
        val format = DecimalFormat(pattern, DecimalFormatSymbols(locale))
        format.roundingMode = java.math.RoundingMode.HALF_UP
        return format.format(number)
    }

    /**
     * The shown form of an amount (type 3, subType 7 or 8): "1234.5" gives "1.234,5" for subType 8
     * and "1.235" for subType 7, which drops decimals. fromDisplay says the value is already in
     * the shown form. Null for a null, empty or non-numeric value; other types return the value
     * unchanged.
     */
    @JvmStatic
    fun formatValue(value: String?, element: ElementDomainDao, fromDisplay: Boolean): String? {
        if (value.isNullOrBlank()) return null
        if (!isAmount(element)) return value
        val number = parse(value, fromDisplay) ?: return null
        return format(number, element.subType == 8)
    }

    /**
     * Reformats an amount while it is typed (the text is in the shown form when fromDisplay is
     * set): the digits are grouped again, and for subType 8 a decimal comma and the decimals typed
     * so far are kept, so "1234," becomes "1.234,". Text that is not a number comes back as it
     * was, as do other types.
     */
    @JvmStatic
    fun formatNumber(text: String, element: ElementDomainDao, fromDisplay: Boolean): String {
        if (!isAmount(element)) return text
        val decimalMark = if (fromDisplay) ',' else '.'
        val whole = (if (fromDisplay) text.replace(".", "") else text).substringBefore(decimalMark)
        val wholeNumber = if (whole.isEmpty()) BigDecimal.ZERO else whole.toBigDecimalOrNull() ?: return text
        val grouped = format(wholeNumber, false)
        if (element.subType == 8 && text.contains(decimalMark)) {
            return grouped + "," + text.substringAfter(decimalMark).filter { it.isDigit() }
        }
        return grouped
    }

    /**
     * The default value as a field shows it: an amount in its shown form, a date "yyyy-MM-dd" as
     * "dd MMMM yyyy", a time "HH:mm:ss" as "HH:mm". A value that does not parse is kept as it is.
     */
    @JvmStatic
    fun formatDefaultValue(type: Int, subType: Int, defaultValue: String?): String? {
        if (defaultValue.isNullOrEmpty()) return defaultValue
        return when {
            isAmount(type, subType) ->
                parse(defaultValue, false)?.let { format(it, subType == 8) } ?: defaultValue
            type == 7 -> DateUtils.convertDateFormat(defaultValue, "yyyy-MM-dd", "dd MMMM yyyy")
            type == 8 -> DateUtils.convertDateFormat(defaultValue, "HH:mm:ss", "HH:mm")
            else -> defaultValue
        }
    }

    /** Type 11 with subType 6 (map) or 7 (information list) only shows preset rows. */
    @JvmStatic
    fun isSkippedType(type: Int, subType: Int): Boolean = type == 11 && (subType == 6 || subType == 7)

    /** The same rule as isSkippedType, under the name the draft code uses. */
    @JvmStatic
    fun isExcluded(type: Int, subType: Int): Boolean = isSkippedType(type, subType)
}
