package app.garrodor.repository

import android.text.TextUtils
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import app.datasource.DataSource
import app.ticket.api.TicketApiUrls
import app.prefs.PreferenceHelper
import app.config2.BaseRepository
import app.config2.ErrorMessages
import result.Result
import app.domain.sort.Success
import app.domain.sort.Failure
import app.garrodor.domain.SmartgovRepository
import formbuilder.api.AreaFormBuilderApi
import ticket.api.TicketApi
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * What of this part is not in app/garrodor/repository/SmartgovLiteRepositoryImpl.kt:
 * createTicket and its formPartsMapper: the mapper reads result/customMapping and BaseMultipart,
 * which the form-builder model of this tree does not have (FormBuilderResultDomainDao holds
 * elementResults), and createTicket sends through attachmentsMapper, sendDataToSmartgov and
 * postTicket, which stand in the tree under other shapes (createTicketAttachmentPartsMapper,
 * createTicketSendData, CreateTicketPostCoroutine) that are not in the build either.
 */
class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val areaFormBuilderApi: AreaFormBuilderApi
) : BaseRepository(), SmartgovRepository {

    private fun formPartsMapper(formBuilderResultDao: FormBuilderResultDomainDao, mapping: HashMap<String, RequestBody>, container: ArrayList<RawResultDomainDao>) {
        // A null result returns at once and leaves mapping and container unchanged.
        for (dataItem in formBuilderResultDao.getResult() ?: return) {
            if (dataItem.getCustomMapping() != null) {
                for (raw in dataItem.getCustomMapping() ?: return) {
                    // Entries with a null or empty key are skipped, so they never reach the
                    // request.
                    if (raw == null || raw.getKey().isNullOrEmpty()) continue
                    // Multipart values become form parts under their own key. All other entries
                    // are collected so they can be serialized to JSON.
                    if (raw.getValue() is BaseMultipart) {
                        mapping[raw.getKey()!!] =
                            (raw.getValue() as BaseMultipart).getMultipartRequestBody()
                    } else {
                        container.add(raw)
                    }
                }
            }
        }
    }
    override suspend fun createTicket(
        ticketId: Long,
        kabKotaId: Int,
        categoryId: Int,
        pegawaiIds: ArrayList<Int>,
        description: String?,
        formResult: FormBuilderResultDomainDao?,
        attachments: ArrayList<AttachmentDomainDao>?,
        printNumber: String?,
        userEmail: String?,
        queueDate: String?,
        scheduleId: Int?,
        chainTrxId: Int?,
    ): Result<CreateTicketDomainDao?> {
        val mapping = HashMap<String, RequestBody>()
        printNumber?.let {
            mapping["print_number"] = it.textRequestBodyOf()
        }

        userEmail?.let {
            mapping["user_email_reference"] = it.textRequestBodyOf()
        }

        if (pegawaiIds.size > 0) {
            // Each id gets its own indexed key. For example, [7, 9] becomes pegawai_id_tujuan[0]=7
            // and pegawai_id_tujuan[1]=9. An empty list adds no keys.
            for (i in pegawaiIds.indices) {
                mapping["pegawai_id_tujuan[$i]"] = pegawaiIds[i].textRequestBody()
            }
        }

        mapping["ticket_category_id"] = categoryId.textRequestBody()
        mapping["kabupaten_kota_id_pemohon"] = kabKotaId.textRequestBody()
        var formResultString = ""
        formResult?.let {
            val _rawResult = arrayListOf<RawResultDomainDao>()
            mapping["form_id"] = it.getFormId().textRequestBody()
            // formPartsMapper is not suspending. runBlocking blocks the current thread until
            // mapping and _rawResult are filled.
            runBlocking {
                formPartsMapper(
                    formResult,
                    mapping,
                    _rawResult
                )
            }
            // formResultString stays empty when every entry was multipart or skipped.
            if (_rawResult.size > 0) {
                formResultString = ValdevelApp.defaultGson.toJson(_rawResult)
            }
        }
        mapping["description"] = ((if (description.isNullOrEmpty()) formResultString else "").textRequestBodyOf())

        queueDate?.let {
            mapping["tanggal_antrian"] = it.textRequestBodyOf()
        }

        scheduleId?.let {
            mapping["schedule_id"] = it.textRequestBody()
        }

        chainTrxId?.let {
            mapping["chain_trx_id"] = it.textRequestBody()
        }

        // File parts are kept in their own list, but attachmentsMapper also gets mapping and may
        // add form fields to it.
        val attachmentsMultipart = arrayListOf<MultipartBody.Part>()
        attachments?.let {
            runBlocking {
                attachmentsMapper(
                    it,
                    attachmentsMultipart,
                    mapping
                )
            }
        }

        var createdTicket: CreateTicketDomainDao? = null
        val response = fetchFromNetwork(sendData = {
            sendDataToSmartgov(
                formData = mapping,
                attachment = attachmentsMultipart
            )
        })
        if (response is Success) {
            val ticket = response.data
            // The local record for ticketId is deleted only after a successful send, so it is kept
            // when the send fails.
            draftDataSource.value.deleteItem(ticketId)
            // Only a ticket that carries form result data goes on to postTicket. The original form
            // result is attached to it first.
            if (ticket.getFormResultData() != null) {
                createdTicket = ticket
                ticket.setFormBuilderResultDao(formResult)
            }
        }

        // Without a form result, or without form data in the reply, the first response is returned
        // as is, including a Failure.
        if (formResult == null || createdTicket == null) {
            return response
        }

        var postedTicket: CreateTicketDomainDao? = null
        // A failed postTicket is not reported. The call still succeeds with the ticket created
        // above.
        val postResponse = postTicket(kabKotaId, createdTicket)
        if (postResponse is Success) {
            postedTicket = postResponse.data
        }

        // When posting fails or returns nothing, the created ticket is the success value.
        if (postedTicket == null) {
            return withContext(getCacheStore().context()) {
                Success(createdTicket)
            }
        }
        return withContext(getCacheStore().context()) {
            Success(postedTicket)
        }
    }
}
