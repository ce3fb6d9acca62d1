/*
 * Holds the data and the observable states for the reminder screens. The reminders list is filled
 * elsewhere and is shared by reference with the fragment's adapter. The three
 * MutableResultLiveData fields publish list, detail and boolean results as ViewState values. A
 * companion helper builds a time string.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor

import app.files.DateUtils
import app.repository.TaxServiceApi
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class ReminderSolmeDorViewModel(
    val repository: TaxServiceApi
) : BaseViewModel() {
    /**
     * Work started through this view model runs on the Default dispatcher instead of the main
     * thread.
     */
    override fun getViewModelScope(): CoroutineContext {
        return Dispatchers.Default
    }

    val reminders = mutableListOf<ReminderDomainDao>()
    val reminderListState = MutableResultLiveData<ViewState<List<ReminderDomainDao>>>()
    val reminderDetailState = MutableResultLiveData<ViewState<ReminderDomainDao>>()

    val booleanState = MutableResultLiveData<ViewState<Boolean>>()

    companion object {
        // Converts the time between the HH:mm and HH:mm:ss patterns with DateUtils. It appends the
        // "z" abbreviation formatted from a GMT calendar, then deletes every "GMT" and every space
        // from the combined text.
        fun formatTimeWithZone(viewModel: ReminderSolmeDorViewModel, date: String) : String {
            val timeZone = TimeZone.getTimeZone("GMT")
            val time = Calendar.getInstance(timeZone, Locale.ENGLISH).time
            var text = SimpleDateFormat("z", Locale.ENGLISH).format(time)
            var timeConvert = DateUtils.convertDateFormat(date, "HH:mm", "HH:mm:ss")
            timeConvert = timeConvert.plus(text)
            timeConvert = timeConvert.replace("GMT", "", false)
            timeConvert = timeConvert.replace(" ", "", false)
            return timeConvert
        }
    }

}
