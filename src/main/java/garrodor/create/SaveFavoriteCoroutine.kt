/*
 * Finishes ticket creation by posting the created ticket as a SuccessState on createTicketState,
 * storing the request as a favorite first when it can. The favorite is only added when
 * requestTitle, requestDescription and draftRequestTitle are all non-empty, and it uses
 * lastCpnNumber and draftIdType left by saveDraftCoroutine. Success, Failure and Loading from
 * addFavorite all post the same SuccessState, so the ticket is reported as created whatever
 * happens to the favorite.
 */
package garrodor.create

import android.text.TextUtils
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import result.Failure
import result.Loading
import result.Success

internal suspend fun saveFavoriteCoroutine(
    model: CreateMyRequestViewModel,
    ticketDao: CreateTicketDomainDao


) {
    if (
        TextUtils.isEmpty(model.requestTitle)
        || TextUtils.isEmpty(model.requestDescription)
        || TextUtils.isEmpty(model.draftRequestTitle)
    ) {
        model.createTicketState.postValue(SuccessState(ticketDao))
    }
    else{
        // The non-null assertions rest on the check above, since TextUtils.isEmpty is true for
        // null.
        when (val response = model.queueRepository.addFavorite(
            model.requestTitle!!,
            model.requestDescription!!,
            model.lastCpnNumber,
            model.draftRequestTitle!!,
            model.draftIdType
        ))
        {

            is Success -> {
                val added = response.value as Boolean
                model.createTicketState.postValue(SuccessState(ticketDao))
            }

            is Failure -> {
                model.createTicketState.postValue(SuccessState(ticketDao))
            }


            is Loading -> {
                model.createTicketState.postValue(SuccessState(ticketDao))
            }

        }
    }






}
