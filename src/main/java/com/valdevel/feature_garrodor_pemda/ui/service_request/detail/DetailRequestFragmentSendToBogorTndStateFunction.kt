/*
 * Handles the state of sending the ticket to TND, on the DetailRequestFragment bound as receiver.
 * Loading shows the notice view. Success hides it, shows the ticket again, clears isLoading and
 * opens a success sheet tied to the URL the call returned. Error and empty hide the notice view
 * and report the problem.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import kotlin.jvm.internal.FunctionReferenceImpl
import app.request.EmptyAction
import app.request.OpenUrlAction
import app.resources.AppStringRes
import app.resources.DrawableIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DetailRequestFragmentSendToBogorTndStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DetailRequestFragment::class.java, "handleSendToBogorTndState",
    "handleSendToBogorTndState(Lcom/valdevel/component_base_feature/ViewState;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ViewState<*>
        val pdSignNeedToBeUpdated = this.receiver as DetailRequestFragment
        if (it is LoadingState<*>) {
            pdSignNeedToBeUpdated.showNoticeView()
        } else if (it is SuccessState<*>) {
            pdSignNeedToBeUpdated.hideNoticeView()
            // The data must be a BogorTndDomainDao or the cast throws.
            val url = (it.data as BogorTndDomainDao).url

            // The result of this comparison is not used.
            pdSignNeedToBeUpdated.ticket?.externalUrl == url

            // The ticket is shown again before isLoading is cleared, so it clears only after
            // binding.
            pdSignNeedToBeUpdated.showTicket()
            pdSignNeedToBeUpdated.isLoading = false
            // Here showErrorSheet shows a success, with the success image, congrats title and
            // sign_on_tnd button. The url is joined to an empty string, so a null url would be
            // passed as the text "null".
            pdSignNeedToBeUpdated.showErrorSheet(DrawableIds.img_action_success, pdSignNeedToBeUpdated.getString(AppStringRes.congrats), pdSignNeedToBeUpdated.getString(AppStringRes.success_send_to_tnd_alert), pdSignNeedToBeUpdated.getString(AppStringRes.sign_on_tnd), OpenUrlAction("" + url, pdSignNeedToBeUpdated))
        } else if (it is ErrorState<*>) {
            pdSignNeedToBeUpdated.hideNoticeView()
            pdSignNeedToBeUpdated.showThrowableError((it as ErrorState<Throwable>).error)
        } else if (it is EmptyState<*>) {
            pdSignNeedToBeUpdated.hideNoticeView()
            pdSignNeedToBeUpdated.showNoConnectionSheet(EmptyAction)
        }

        return Unit
    }

}
