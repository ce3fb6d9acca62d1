/*
 * Applies the result of loading a draft to CreateRequestFragment. On success it fills the draft
 * and email fields. For an existing draft that carries JSON data, it also restores the chain and
 * previous-ticket ids. It then picks either the chain setup, which is the chain view followed by
 * the default view, or the plain setup. On error it hides the notice and navigates back. States
 * other than these three pass through the when with no effect.
 */
package app.request.listeners

import android.text.TextUtils
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

/**
 * Get draft state handler - has explicit fragment reference but used as lambda
 */
@Suppress("UNCHECKED_CAST")
internal class GetDraftStateHandler(private val fragment: CreateRequestFragment) : (ViewState<Any?>) -> Unit {
    override fun invoke(state: ViewState<Any?>) {
        when (state) {
            is LoadingState -> {
                fragment.showNoticeView()
            }
            is SuccessState -> {
                fragment.hideNoticeView()

                // The draft field is filled from the view model's last search text, not from the
                // draft payload.
                fragment.getBinding().draftTextField.setText(fragment.getViewModel().getLastSearchText())

                ((state.data as DraftGarrodorDomainDao).draftDomainDao)?.let {
                    fragment.getBinding().emailField.setText(it.emailReference)
                }

                val data = ((state.data as DraftGarrodorDomainDao).draftDomainDao?.data)

                var draft: DraftGarrodorDao? = null

                ((state.data as DraftGarrodorDomainDao).draftDomainDao)?.let {
                    // The draft is parsed only when the draft id is above zero and the data string
                    // is not empty; otherwise the chain and previous-ticket ids stay as they were.
                    if(fragment.getDraftId() > 0
                        && !TextUtils.isEmpty(data)) {
                        // An exception from parsing the JSON or from converting prevTicketId is
                        // printed and swallowed, so a malformed draft still reaches the view setup
                        // below.
                        try {
                            draft = ValdevelApp.gson.fromJson(data, DraftGarrodorDao::class.java)
                            val prevTicketId = draft?.prevTicketId?.toInt()

                            // The chain id is set only together with a non-null previous ticket
                            // id, so a draft without one leaves both untouched.
                            if(prevTicketId != null) {
                                fragment.setChainTrxId(draft?.chainId)
                                fragment.setPrevTicketId(prevTicketId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The view setup runs after the restore attempt above, whether or not that attempt
                // succeeded.
                if(fragment.isChainService()) {
                    fragment.setupChainView()
                    fragment.setupDefaultView()
                }
                else
                    fragment.setupView()
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                fragment.navigateBack3()
            }
        }
    }
}
