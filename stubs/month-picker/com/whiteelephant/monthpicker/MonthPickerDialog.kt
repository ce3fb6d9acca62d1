/*
 * Stand-in for the month and year picker library (com.whiteelephant.monthpicker), which no
 * registry this build reaches serves: only the members the app calls. The dialog is an alert with
 * a month and a year wheel (the year alone with showYearOnly) between the minimum and maximum
 * years; OK hands the choice (month from 0) to the listener.
 */
package com.whiteelephant.monthpicker

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker

class MonthPickerDialog private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    fun interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    class Builder(private val context: Context, private val listener: OnDateSetListener, private val year: Int, private val month: Int) {
        private var minYear = year - 10
        private var maxYear = year + 10
        private var yearOnly = false

        fun setMinYear(year: Int) = apply { minYear = year }
        fun setMaxYear(year: Int) = apply { maxYear = year }
        fun showYearOnly() = apply { yearOnly = true }

        fun build(): MonthPickerDialog {
            val months = NumberPicker(context).apply { minValue = 0; maxValue = 11; value = month.coerceIn(0, 11) }
            val years = NumberPicker(context).apply { minValue = minYear; maxValue = maxYear; value = year.coerceIn(minYear, maxYear) }
            val wheels = LinearLayout(context).apply {
                if (!yearOnly) addView(months)
                addView(years)
            }
            val dialog = AlertDialog.Builder(context).setView(wheels)
                .setPositiveButton(android.R.string.ok) { _, _ -> listener.onDateSet(months.value, years.value) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            return MonthPickerDialog(dialog)
        }
    }
}
