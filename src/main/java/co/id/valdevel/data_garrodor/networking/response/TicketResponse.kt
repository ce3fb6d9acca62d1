/*
 * Converts one ticket payload from an API response into a TicketDomainDao for the domain layer.
 * mapToDomainModel hands the inherited data to the companion converter. The converter copies
 * fields, derives flags, builds list and detail description text, maps nested officer, chain,
 * queue, flow, attachment and form data, and returns the filled object. The toDisplayText
 * extension swaps links, locations and file references for localized labels, and both description
 * branches use it. TicketsResponse reuses the same converter for each item of a ticket list.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.ChainCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionByDomainDao
import co.id.valdevel.domain_garrodor.data.OfficerSignaturesDomainDao
import co.id.valdevel.domain_garrodor.data.PenanggungJawabDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import com.google.gson.reflect.TypeToken
import app.ticket.api.TicketApiUrls
import constants.ApiEndpoints
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import resources.R
import java.util.Locale

@Keep
class TicketResponse(
) : BaseApiDao<TicketDao>(), DomainMapper<TicketDomainDao>, KoinComponent {
    /**
     * The data field comes from BaseApiDao. When it is null, the converter returns a
     * TicketDomainDao holding only its defaults instead of throwing.
     */
    override fun mapToDomainModel(): TicketDomainDao {
        return convertTicketDaoToDomain(data)
    }
    companion object {

        /**
         * Limits how many lines go into the short list summary. The detail text keeps every
         * question/answer line.
         */
        private const val MINIMUM_DISPLAYED_ANSWERS = 2

        /**
         * Fills a new TicketDomainDao from the DAO. A null DAO skips every assignment and returns
         * the defaults. It sits in the companion object so TicketsResponse can convert items
         * without creating a TicketResponse.
         */
        fun convertTicketDaoToDomain(ticketDao: TicketDao?): TicketDomainDao {
            val ticketDomainDao = TicketDomainDao()
            ticketDao?.let {
                ticketDomainDao.estimation = it.Estimation
                ticketDomainDao.externalUrl = it.ExternalUrl
                ticketDomainDao.ticketId = it.TicketId
                ticketDomainDao.ticketNumber = it.TicketNumber
                ticketDomainDao.smartgovLayananId = it.SmartgovLayananId
                ticketDomainDao.smartgovKey = it.SmartgovKey
                ticketDomainDao.opdId = it.opdId
                ticketDomainDao.isRead = it.IsRead
                ticketDomainDao.divisiOpdKabupatenKotaId = it.DivisiOpdKabupatenKotaId
                ticketDomainDao.code = it.code
                // IsAssigned is an integer flag, and only the value 1 gives true (0 or 2 give
                // false). For channelTwo flow tickets, the flow block further down sets this value
                // again.
                ticketDomainDao.isAssigned = it.IsAssigned == 1
                // A ticket counts as generic when its code is null or empty, or when it equals the
                // citizen role constant.
                ticketDomainDao.isGenericType =
                    TextUtils.isEmpty(it.code) || it.code.toString() == ApiEndpoints.roleCitizen
                ticketDomainDao.categoryType = it.Type
                ticketDomainDao.kabupatenKotaName = it.KabupatenKotaName
                ticketDomainDao.category = it.Category
                ticketDomainDao.ticketCategoryId = it.TicketCategoryId
                ticketDomainDao.approvedByGarrodor = it.ApprovedByGarrodor
                ticketDomainDao.isExpired = it.isExpired
                ticketDomainDao.withCommunication = it.Komunikasi
                ticketDomainDao.integrasi = it.Integrasi

                // When the description is null, neither description field is assigned, so both
                // keep their defaults.
                if (it.description != null) {
                    // A description that contains brackets and both the "question" and "answer"
                    // keys is parsed as a list of form answers. Any other text goes to the
                    // plain-text branch.
                    var descriptionOnList: String?
                    var descriptionOnDetail: String?
                    if (it.description?.contains("[") == true
                        && it.description?.contains("]") == true
                        && it.description?.contains("\"answer\":") == true
                        && it.description?.contains("\"question\":") == true
                    ) {
                        // If parsing throws, both descriptions become null. The code does not fall
                        // back to showing the raw text.
                        try {
                            val typeOf =
                                object : TypeToken<List<RawResultDomainDao>>() {}.type
                            val result = ValdevelApp.gson.fromJson<List<RawResultDomainDao>>(
                                it.description,
                                typeOf
                            )
                            // An empty parsed array sets both descriptions to null, the same as a
                            // failed parse.
                            if (result.size > 0) {
                                // Construct description on list
                                val resultList = ArrayList<String>()
                                // Construct description on detail
                                val resultsList = ArrayList<String>()
                                for (resultItem in result) {
                                    var question = resultItem.question
                                    // Adds " :" unless the question already ends in "?" or ":".
                                    // For example, "Age" becomes "Age :", so the line reads "Age :
                                    // 30", while "Age?" stays as it is.
                                    if (question != null && question.last().toString() != "?" && question.last()
                                            .toString() != ":"
                                    ) {
                                        question = "$question ".plus(":")
                                    }

                                    val answer = resultItem.answer
                                    // Answers go through toDisplayText, so links, locations and
                                    // file references appear as labels in both the list text and
                                    // the detail text.
                                    var value = answer.toDisplayText()
                                    val completed = "$question $value"

                                    resultsList.add(completed)

                                    // Only the first two answers that are not blank reach the
                                    // summary. For example, answers "", "A", "B", "C" give a
                                    // summary of the A and B lines, while the detail holds all
                                    // four lines.
                                    if (resultList.size < MINIMUM_DISPLAYED_ANSWERS
                                        && value?.isBlank() == false
                                    ) {
                                        resultList.add(completed)
                                    }
                                }
                                // If no answer was non-blank, the summary is an empty string, not
                                // null.
                                descriptionOnList = resultList.joinToString(separator = "\n")
                                descriptionOnDetail = resultsList.joinToString(separator = "\n")
                            } else {
                                descriptionOnList = null
                                descriptionOnDetail = null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            descriptionOnList = null
                            descriptionOnDetail = null
                        }

                    } else if (it.description?.isBlank() == false
                        && it.description?.isNotEmpty() == true
                        && it.description != "-"
                    ) {
                        // Plain text is used when it is not blank and is not just "-". The list
                        // shows the label-substituted form, and the detail shows the raw text.
                        descriptionOnList = it.description.toDisplayText()

                        descriptionOnDetail = it.description
                    } else {
                        // A description that is blank or exactly "-" clears both fields.
                        descriptionOnList = null
                        descriptionOnDetail = null
                    }
                    ticketDomainDao.descriptionOnList = descriptionOnList
                    ticketDomainDao.descriptionOnDetail = descriptionOnDetail
                }

                ticketDomainDao.countQueue = it.Antrian
                ticketDomainDao.tipeAntrian = it.TipeAntrian

                // A TipeDisposisi of 0 stores 0 itself. Any other value stores the ticket's opdId
                // instead.
                ticketDomainDao.officerOpdDisposisi =
                    if (it.TipeDisposisi == 0) it.TipeDisposisi else it.opdId

                ticketDomainDao.officerSignatures = it.PegawaiSignatures.map { pegawaiResponse ->
                    OfficerSignaturesDomainDao(
                        id = pegawaiResponse.Id,
                        name = pegawaiResponse.Name,
                        status = pegawaiResponse.Status,
                        dateTime = pegawaiResponse.DateTime,
                    )
                }

                // Falls back to NamaPemohon when NamaPembuat is null or empty.
                ticketDomainDao.creatorName =
                    if (TextUtils.isEmpty(it.NamaPembuat)) it.NamaPemohon else it.NamaPembuat

                ticketDomainDao.opdCreatorName = it.NamaOpdKabupatenPembuat

                // NOTE: status and respondedBy mapping
                ticketDomainDao.status = it.Status
                ticketDomainDao.respondedBy = it.RespondedBy

                ticketDomainDao.attachmentCount = it.Lampiran
                ticketDomainDao.comments = it.Komentar

                ticketDomainDao.createdById = it.CreatedBy
                ticketDomainDao.createdByEmail = it.createdByUmum

                // createdByUmum takes priority. The email is replaced by CreatedByEmail only when
                // createdByUmum is null or empty.
                if (TextUtils.isEmpty(
                        it.createdByUmum
                    )
                ) ticketDomainDao.createdByEmail = it.CreatedByEmail

                ticketDomainDao.createdAt = it.CreatedAt

                ticketDomainDao.updatedBy = it.UpdatedBy
                ticketDomainDao.updatedAt = it.UpdatedAt
                ticketDomainDao.isApproval = it.IsOwner
                ticketDomainDao.isContainTemplate = it.Template

                // runBlocking here wraps a plain map with no suspending calls. It runs
                // synchronously on the calling thread and returns the mapped list.
                ticketDomainDao.dispositionBy = runBlocking {
                    it.ForwardBy.map { pegawaiResponse ->
                        DispositionByDomainDao(
                            id = pegawaiResponse.Id,
                            dinas = pegawaiResponse.Dinas,
                            jabatan = pegawaiResponse.Jabatan,
                            name = pegawaiResponse.Name,
                            categoryDisposition = pegawaiResponse.CategoryDisposition,
                        )
                    }
                }

                ticketDomainDao.opdApprovalId = it.IsOwnerOpdId

                ticketDomainDao.userEmailReference = it.UserEmailReference

                ticketDomainDao.printNumber = it.PrintNumber

                ticketDomainDao.jenisLayanan = it.JenisLayanan

                ticketDomainDao.additionalCode = it.AdditionalCode
                ticketDomainDao.qrCode = it.QrCode

                // NOTE: Identify queue detail if exist
                it.DetailAntrian?.let { detailAntrian ->
                    ticketDomainDao.queueId = detailAntrian.id
                    ticketDomainDao.queueScheduleId = detailAntrian.scheduleId
                    ticketDomainDao.queueKabupatenKotaId = detailAntrian.kabupatenKotaId
                    ticketDomainDao.queueUserId = detailAntrian.userId
                    ticketDomainDao.queueNama = detailAntrian.nama
                    ticketDomainDao.queueTicketCategoryId = detailAntrian.ticketCategoryId
                    ticketDomainDao.queueTicketId = detailAntrian.ticketId
                    ticketDomainDao.queueNoAntrian = detailAntrian.noAntrian
                    ticketDomainDao.queueSystemOrderNo = detailAntrian.systemOrderNo
                    ticketDomainDao.queueTanggal = detailAntrian.tanggal
                    ticketDomainDao.queueJamMulai = detailAntrian.jamMulai
                    ticketDomainDao.queueJamSelesai = detailAntrian.jamSelesai
                    ticketDomainDao.queueStatus = detailAntrian.status
                    ticketDomainDao.queueZonaWaktu = detailAntrian.zonaWaktu
                    ticketDomainDao.queueCatatan = detailAntrian.catatan
                }

                // Chain fields are set only when ChainTicket is present. Otherwise chainTrxId and
                // both chain lists keep their defaults.
                it.ChainTicket?.let { chain ->
                    ticketDomainDao.chainTrxId = chain.ChainTrxId
                    ticketDomainDao.categoryChain = runBlocking {
                        chain.CategoryChain.map { chainCategory ->
                            ChainCategoryDomainDao(
                                ticketCategoryId = chainCategory.TicketCategoryId,
                                kabupatenKotaId = chainCategory.kabupatenKotaId,
                                opdKabupatenKotaId = chainCategory.OpdKabupatenKotaId,
                                categoryName = chainCategory.CategoryName,
                                opdName = chainCategory.OpdName,
                                description = chainCategory.Description,
                                position = chainCategory.Position
                            )
                        }
                    }
                    // Newest history first
                    ticketDomainDao.chainTicketHistory =
                        runBlocking {
                            // Sorting uses compareValues with swapped arguments, so larger
                            // createdAt values come first. Because compareValues ranks null below
                            // any value, entries with a null createdAt end up last.
                            chain.ChainTicketHistory.map { chainTicketHistory ->
                                ChainTicketHistoryDomainDao(
                                    ticketNumber = chainTicketHistory.TicketNumber,
                                    categoryName = chainTicketHistory.CategoryName,
                                    ticketId = chainTicketHistory.TicketId,
                                    ticketCategoryId = chainTicketHistory.TicketCategoryId,
                                    description = chainTicketHistory.Description,
                                    status = chainTicketHistory.Status,
                                    createdAt = chainTicketHistory.CreatedAt,
                                    updatedAt = chainTicketHistory.UpdatedAt,
                                    endProgressAt = chainTicketHistory.EndProgressAt,
                                )
                            }
                        }.sortedWith { o1: ChainTicketHistoryDomainDao?, o2: ChainTicketHistoryDomainDao? ->
                            compareValues(o2?.createdAt, o1?.createdAt)
                        }
                }

                // NOTE: Generate FlowBuilder
                if (it.alurLayanan == TicketApiUrls.channelTwo) {
                    // For channelTwo tickets, the IsAssigned value copied above is discarded. The
                    // flag becomes true only when DetailFlow is present. Other flows keep the
                    // copied flag and never get alurLayanan or the flowBuilder fields set.
                    ticketDomainDao.isAssigned = false
                    ticketDomainDao.alurLayanan = it.alurLayanan
                    // NOTE: Detailed flow ticket
                    val detailFlow = it.DetailFlow
                    if (detailFlow != null) {
                        ticketDomainDao.isAssigned = true
                        ticketDomainDao.flowBuilderTanggungJawabIds =
                            detailFlow.TanggungJawabIds
                        ticketDomainDao.flowBuilderCurrentPosition =
                            detailFlow.CurrentPosition
                        ticketDomainDao.flowBuilderNameCurrentStep =
                            detailFlow.NameCurrentStep
                        ticketDomainDao.flowBuilderCurrentFlowDetailId =
                            detailFlow.CurrentFlowDetailId
                        ticketDomainDao.flowBuilderIsLastFlow =
                            detailFlow.IsLastFlow
                        ticketDomainDao.flowBuilderIsFirstFlow =
                            detailFlow.IsFirstFlow
                        ticketDomainDao.flowBuilderCanRevisi =
                            detailFlow.CanRevisi
                        ticketDomainDao.flowBuilderCanReject =
                            detailFlow.CanReject
                        ticketDomainDao.flowBuilderCanApprove =
                            detailFlow.CanApprove
                        ticketDomainDao.flowBuilderCanSign =
                            detailFlow.CanSign
                    }
                }


                // The generator fills attachmentDomainList, and the result is then copied into a
                // fresh list. A null files value gives an empty list, so files is never left unset
                // by this block.
                it.files?.let { attachmentList ->
                    val attachmentDomainList = ArrayList<AttachmentDomainDao>()
                    val attachmentGenerator =
                        AttachmentDomainGenerator(
                            attachmentDaos = attachmentList,
                            attachmentDomainDaos = attachmentDomainList
                        )

                    // runBlocking waits for generate to finish before the list is read on the next
                    // line.
                    runBlocking { attachmentGenerator.generate() }

                    ticketDomainDao.files = ArrayList<AttachmentDomainDao>().apply {
                        addAll(attachmentDomainList)
                    }
                } ?: run {
                    ticketDomainDao.files =
                        ArrayList<AttachmentDomainDao>()
                }

                // formBuilderResult is set only when both FormBuilderResult and its form exist.
                // The outer formResultId is then copied onto the mapped form result.
                it.FormBuilderResult?.let { formBuilderResult ->
                    formBuilderResult.form?.let { form ->
                        ticketDomainDao.formBuilderResult =
                            FormBuilderAttachmentResponse.mapFormBuilder(
                                dao = form,
                            ).apply {
                                this.formResultId = formBuilderResult.formResultId
                            }
                    }
                }

                runBlocking {
                    // Officers, disposition senders and responsible staff are each mapped to their
                    // own domain type in the same order they arrive.
                    ticketDomainDao.responsibility = it.PenanggungJawab.map { pegawaiResponse ->
                        PenanggungJawabDomainDao(
                            id = pegawaiResponse.Id,
                            name = pegawaiResponse.Name
                        )
                    }
                }

            }

            return ticketDomainDao
        }

        fun String?.toDisplayText() =
            if (!this.isNullOrEmpty()) {
                // Case: contains http:// or https://
                if (lowercase(Locale.ROOT).contains("http://")
                    || lowercase(Locale.ROOT).contains("https://")
                ) {
                    ValdevelApp.applicationInstance.getString(R.string.available)
                } else if (
                    lowercase(Locale.ROOT).contains("\"lat\"")
                ) {
                    ValdevelApp.applicationInstance.getString(R.string.contains_location)
                } else if (
                    lowercase(Locale.ROOT).contains("filepath", ignoreCase = true)
                    || lowercase(Locale.ROOT).contains(".pdf", ignoreCase = true)
                    || lowercase(Locale.ROOT).contains(".xls", ignoreCase = true)
                    || lowercase(Locale.ROOT).contains(".jpg", ignoreCase = true)
                    || lowercase(Locale.ROOT).contains(".png", ignoreCase = true)
                    || lowercase(Locale.ROOT).contains(".webp", ignoreCase = true)
                ) {
                    ValdevelApp.applicationInstance.getString(R.string.contains_file)
                } else {
                    this
                }
            } else {
                this
            }
    }


}
