/*
 * Loads one page of tickets into the view model. It reads the selected area from preferences and
 * stops with an ErrorState if the area cannot be parsed. Otherwise it publishes LoadingState,
 * fetches from the repository at an offset equal to the number of tickets already held, and
 * appends the result. Each fetch outcome is written to ticketState, and a Loading result is
 * reported as EmptyState.
 */
package d9

import android.text.Editable
import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import kotlinx.coroutines.delay

suspend fun searchTickets(
    viewModel: MyRequestViewModel, query: Editable?, showLoading: Boolean
) {
    // A null or empty query becomes null, so the repository receives search = null instead of an
    // empty string.
    val search = if (!TextUtils.isEmpty(query)) query.toString() else null
    val jsonStr = PreferenceHelper.getString("SELECTED_AREA")
    var areaData: LocalGovtDomainDao? = null
    // Missing JSON, malformed JSON, and JSON that Gson parses to null all leave areaData null.
    if (!TextUtils.isEmpty(jsonStr)) {
        try {
            val gson = ValdevelApp.gson
            areaData =
                gson.fromJson(
                    jsonStr, LocalGovtDomainDao::class.java
                )
            if (areaData == null) areaData = null
        } catch (e: Exception) {
            e.printStackTrace()
            areaData = null // Jika format salah, kembalikan null agar aman
        }
    } else {
        areaData = null // Jika string kosong, kembalikan null
    }
    // Without an area the search ends here: ticketState gets an ErrorState with the generic
    // message, and the ticket list is left untouched.
    if (areaData == null) {
        val msg =
            ValdevelApp.applicationInstance.getString(StringRes.error_message_something_went_wrong_please_try_again)
        val throwable = Throwable(msg)
        viewModel.ticketState.value = ErrorState(throwable)
        return
    }


    // Clearing drives the offset to 0. For example, with 20 tickets held, showLoading true fetches
    // from offset 0 and false fetches from offset 20.
    if (showLoading) viewModel.tickets.clear()
    viewModel.ticketState.value = (LoadingState())

    delay(100)

    // The offset is read after the clear and after the 100 ms delay.
    val offset = viewModel.tickets.size

    // The area is parsed again here, and only its kabupatenKotaId is sent. If this second parse
    // fails, kabKotId is passed as null and the fetch still runs.
    val jsonStr1 = PreferenceHelper.getString("SELECTED_AREA")
    var areaData1: LocalGovtDomainDao? = null
    if (!TextUtils.isEmpty(jsonStr1)) {
        try {
            areaData1 = ValdevelApp.gson.fromJson(jsonStr1, LocalGovtDomainDao::class.java)
            if (areaData1 == null) areaData1 = null
        } catch (e: Exception) {
            e.printStackTrace()
            areaData1 = null // Jika format salah, kembalikan null agar aman
        }
    } else {
        areaData1 = null // Jika string kosong, kembalikan null
    }
    val res = viewModel.repository.fetchTickets(
        showLoading = showLoading,
        search = search,
        kabKotId = areaData1?.kabupatenKotaId,
        offset = offset
    )

    // The page is appended to tickets, but SuccessState carries only this page, not the whole
    // list.
    if (res is Success) {
        val list = res.data
        viewModel.tickets.addAll(list)
        viewModel.ticketState.value = (SuccessState(list))
    }
    if (res is Failure) {
        viewModel.ticketState.value = (ErrorState(res.error.throwable))
    }
    // A result that is none of these three types leaves ticketState at LoadingState.
    if (res is Loading) {
        viewModel.ticketState.value = (EmptyState())
    }
}
