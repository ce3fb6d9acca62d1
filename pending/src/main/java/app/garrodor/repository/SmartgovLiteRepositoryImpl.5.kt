package app.garrodor.repository

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h1_2
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.dao.DraftApi
import app.datasource.DataSource
import app.entity.DraftEntity
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import collections.CollectionUtils2
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import domain.SmartgovRepository
import kotlinx.coroutines.g0_2
import qi.u_2
import result.Failure
import result.Result
import result.Success
import ticket.api.TicketApi
import util.StringUtils
import wi.f0_2
import wi.y_2

/**
 * What of this part is not in app/garrodor/repository/SmartgovLiteRepositoryImpl.kt:
 * saveDraftGarrodor: it compares ElementDomainDao.type (an Int) with "staticContent" and writes
 * labelTextContent and valueTextContent, which ElementDomainDao does not have; the draft steps
 * that stand in the build are SaveDraftGarrodorSuspend and SaveDraftElementsSuspend.
 */
class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val dataSource: DataSource
) : BaseRepository(), SmartgovRepository {

    override suspend fun saveDraftGarrodor(
        id: Long,
        kabKotaId: Int,
        type: Int,
        serviceName: String?,
        serviceId: Int,
        identity: String?,
        garrodorCode: Int,
        garrodorName: String?,
        formBuilder: FormBuilderDomainDao?,
        attachments: ArrayList<AttachmentDomainDao>?,
        note: String?,
        queueId: Int?,
        sessionId: Int?
    ): Result<Long> {

        if (formBuilder != null) {
            val finalizedElements = ArrayList<ElementDomainDao>()
            // Each staticContent element gets, as its label, the joined valueTextContent of the
            // non-static elements collected since the previous staticContent. The collected list
            // is then emptied. The static element itself is never added. For example, [A "x", B
            // "y", S static, C "z"] gives S the label "xy" and leaves only [C] in the list.
            h1_2.B {
                SaveDraftGarrodorElements@ for (element in formBuilder.elements) {
                    if (element.type == "staticContent") {
                        element.labelTextContent =
                            finalizedElements.joinToString(separator = "") { dt -> dt.valueTextContent }
                        finalizedElements.clear()
                        continue@SaveDraftGarrodorElements
                    } else {
                        finalizedElements.add(element)
                    }
                }
            }
            // After the loop, elements holds only the non-static elements after the last
            // staticContent. It is empty when the last element is staticContent.
            formBuilder.elements = finalizedElements

            val finalizedOfficerElements = ArrayList<ElementDomainDao>()
            h1_2.B {
                // A null officerElements is treated as empty, so officerElements is always set to
                // a non-null list afterwards.
                SaveDraftGarrodorSuspend@ for (element in (formBuilder.officerElements ?: arrayListOf<ElementDomainDao>())) {
                    if (element.type == "staticContent") {
                        element.labelTextContent =
                            finalizedOfficerElements.joinToString(separator = "") { dt -> dt.valueTextContent }
                        finalizedOfficerElements.clear()
                        continue@SaveDraftGarrodorSuspend
                    } else {
                        finalizedOfficerElements.add(element)
                    }
                }
            }
            formBuilder.officerElements = finalizedOfficerElements

        }

        // formBuilder has already been rewritten in place above, so the serialized draft holds the
        // finalized element lists.
        val data = DraftGarrodorDao(garrodorName, garrodorCode, formBuilder, attachments, note, queueId, sessionId)

        // One timestamp serves as both updatedAt and, for new drafts, the id, so the two are equal
        // in that case.
        val updatedAt = System.currentTimeMillis()
        val entity = DraftEntity()
        // A positive id keeps the existing draft's key. A zero or negative id makes a new draft
        // whose id equals its own updatedAt value.
        entity.id = if (id > 0L) id else updatedAt
        entity.kabKotaId = kabKotaId
        entity.type = type
        entity.serviceName = serviceName
        entity.serviceId = serviceId
        entity.identity = identity
        entity.data = ValdevelApp.getGson().toJson(data)
        entity.updatedAt = updatedAt

        // The draft is saved before the result is built. The returned value is whatever saveItem
        // reports, not necessarily entity.id.
        val localId = dispatcher.value.saveItem(entity)
        return h1_2.I(getCacheStore().context()) {
            Success(localId)
        }
    }
}
