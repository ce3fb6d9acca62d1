/*
 * Restores a saved draft into the request form fragment. On success it copies the draft's service
 * id and name and reads the draft's JSON data for a previous ticket, which sets chainTrxId and
 * requestId. It then sets categoryId from dinasId and builds the detail layout before loading
 * service detail. Error and empty states only hide the notice view.
 */
package app.garrodor.listeners

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class GetDraftStateHandler(
    private val receiver: CreateMyRequestFragment
) {
    operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> receiver.showNoticeView()
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                // The cast throws if SuccessState data is not a DraftGarrodorDomainDao.
                val dao = state.data as DraftGarrodorDomainDao

                // Without an inner draft, the service and ticket fields are left untouched, but
                // categoryId, the layout and the detail load still follow.
                dao.draftDomainDao?.let { draft ->
                    receiver.serviceId = draft.serviceId
                    receiver.serviceName = draft.serviceName

                    // A parse failure is printed and skipped, leaving chainTrxId and requestId as
                    // they were.
                    try {
                        val draftDao = ValdevelApp.jsonHelper.fromJson(DraftGarrodorDao::class.java, draft.data) as DraftGarrodorDao
                        // chainTrxId and requestId are set only when the draft data carries a
                        // previous ticket id.
                        draftDao.prevTicketId?.let {
                            receiver.chainTrxId = draftDao.chainId
                            receiver.requestId = it.toInt()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                receiver.categoryId = dao.dinasId
                receiver.setupDetailLayout()
                receiver.loadServiceDetail()
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
            }
        }
    }
}
