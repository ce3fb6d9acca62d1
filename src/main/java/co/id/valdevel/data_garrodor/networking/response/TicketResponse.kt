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
    override fun mapToDomainModel(): TicketDomainDao {
        return convertTicketDaoToDomain(data)
    }
    companion object {

        /**
         * Caps how many question/answer lines go into the list summary; the detail text always
         * gets every line.
         */
        private const val MINIMUM_DISPLAYED_ANSWERS = 2

        /**
         * Never returns null. A null ticketDao gives a TicketDomainDao with only its own defaults.
         */
        fun convertTicketDaoToDomain(ticketDao: TicketDao?): TicketDomainDao {
            val ticketDomainDao = TicketDomainDao()
            ticketDao?.let {
                ticketDomainDao.estimation = it.estimation
                ticketDomainDao.externalUrl = it.externalUrl
                ticketDomainDao.ticketId = it.ticketId
                ticketDomainDao.ticketNumber = it.ticketNumber
                ticketDomainDao.smartgovLayananId = it.smartgovLayananId
                ticketDomainDao.smartgovKey = it.smartgovKey
                ticketDomainDao.opdId = it.opdId
                ticketDomainDao.isRead = it.isRead
                ticketDomainDao.divisiOpdKabupatenKotaId = it.divisiOpdKabupatenKotaId
                ticketDomainDao.code = it.code
                // Only the value 1 counts as assigned. For alurLayanan equal to
                // TicketApiUrls.channelTwo this is overwritten below from detailFlow.
                ticketDomainDao.isAssigned = it.isAssigned == 1
                // TextUtils.isEmpty is true for both null and "", so a missing code also marks the
                // ticket as generic.
                ticketDomainDao.genericType =
                    TextUtils.isEmpty(it.code) || it.code.toString() == ApiEndpoints.roleCitizen
                ticketDomainDao.categoryType = it.type
                ticketDomainDao.kabupatenKotaName = it.kabupatenKotaName
                ticketDomainDao.category = it.category
                ticketDomainDao.ticketCategoryId = it.ticketCategoryId
                ticketDomainDao.approvedByGarrodor = it.approvedByGarrodor
                ticketDomainDao.expired = it.isExpired
                ticketDomainDao.withCommunication = it.komunikasi
                ticketDomainDao.integrasi = it.integrasi

                // With a null description, descriptionOnList and descriptionOnDetail keep whatever
                // TicketDomainDao sets by default.
                if (it.description != null) {
                    var descriptionOnList: String?
                    var descriptionOnDetail: String?
                    if (it.description?.contains("[") == true
                        && it.description?.contains("]") == true
                        && it.description?.contains("\"answer\":") == true
                        && it.description?.contains("\"question\":") == true
                    ) {
                        try {
                            val typeOf =
                                object : TypeToken<List<RawResultDomainDao>>() {}.type
                            val result = ValdevelApp.gson.fromJson<List<RawResultDomainDao>>(
                                it.description,
                                typeOf
                            )
                            // An empty array, "[]", gives null for both descriptions.
                            if (result.size > 0) {
                                // Construct description on list
                                val resultList = ArrayList<String>()
                                // Construct description on detail
                                val resultsList = ArrayList<String>()
                                for (resultItem in result) {
                                    var question = resultItem.question
                                    // An empty question makes last() throw. The catch then clears
                                    // both descriptions for the whole ticket.
                                    if (question != null && question.last().toString() != "?" && question.last()
                                            .toString() != ":"
                                    ) {
                                        // A question not already ending in "?" or ":" gets " :"
                                        // appended, so "Nama" with answer "Budi" becomes "Nama :
                                        // Budi".
                                        question = "$question ".plus(":")
                                    }

                                    val answer = resultItem.answer
                                    // Links, locations and file paths are replaced by short
                                    // localized labels before display.
                                    var value = answer.toDisplayText()
                                    val completed = "$question $value"

                                    resultsList.add(completed)

                                    // Null or blank answers are skipped here but still appear in
                                    // the detail text. For example, with answers "", "A", "B", "C"
                                    // the list shows the lines for A and B.
                                    if (resultList.size < MINIMUM_DISPLAYED_ANSWERS
                                        && value?.isBlank() == false
                                    ) {
                                        resultList.add(completed)
                                    }
                                }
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
                        // Only the list version is masked by toDisplayText; the detail keeps the
                        // raw text.
                        descriptionOnList = it.description.toDisplayText()

                        descriptionOnDetail = it.description
                    } else {
                        descriptionOnList = null
                        descriptionOnDetail = null
                    }
                    ticketDomainDao.descriptionOnList = descriptionOnList
                    ticketDomainDao.descriptionOnDetail = descriptionOnDetail
                }

                ticketDomainDao.countQueue = it.antrian
                ticketDomainDao.tipeAntrian = it.tipeAntrian

                ticketDomainDao.officerOpdDisposisi =
                    if (it.tipeDisposisi == 0) it.tipeDisposisi else it.opdId

                ticketDomainDao.officerSignatures = it.pegawaiSignatures.map { pegawaiResponse ->
                    OfficerSignaturesDomainDao(
                        id = pegawaiResponse.id,
                        name = pegawaiResponse.name,
                        status = pegawaiResponse.status,
                        dateTime = pegawaiResponse.dateTime,
                    )
                }

                // Falls back to namaPemohon when namaPembuat is null or empty.
                ticketDomainDao.creatorName =
                    if (TextUtils.isEmpty(it.namaPembuat)) it.namaPemohon else it.namaPembuat

                ticketDomainDao.opdCreatorName = it.namaOpdKabupatenPembuat

                // NOTE: status and respondedBy mapping
                ticketDomainDao.status = it.status
                ticketDomainDao.respondedBy = it.respondedBy

                ticketDomainDao.attachmentCount = it.lampiran
                ticketDomainDao.comments = it.komentar

                // The e-mail prefers createdByUmum and uses createdByEmail only when createdByUmum
                // is null or empty.
                ticketDomainDao.createdById = it.createdBy
                ticketDomainDao.createdByEmail = it.createdByUmum

                if (TextUtils.isEmpty(
                        it.createdByUmum
                    )
                ) ticketDomainDao.createdByEmail = it.createdByEmail

                ticketDomainDao.createdAt = it.createdAt

                ticketDomainDao.updatedBy = it.updatedBy
                ticketDomainDao.updatedAt = it.updatedAt
                ticketDomainDao.isApproval = it.isOwner
                ticketDomainDao.isContainTemplate = it.template

                // runBlocking blocks the calling thread until the mapping finishes, so the field
                // is set before the next line runs.
                ticketDomainDao.dispositionBy = runBlocking {
                    it.forwardBy.map { pegawaiResponse ->
                        DispositionByDomainDao(
                            id = pegawaiResponse.id,
                            dinas = pegawaiResponse.dinas,
                            jabatan = pegawaiResponse.jabatan,
                            name = pegawaiResponse.name,
                            categoryDisposition = pegawaiResponse.categoryDisposition,
                        )
                    }
                }

                ticketDomainDao.opdApprovalId = it.isOwnerOpdId

                ticketDomainDao.userEmailReference = it.userEmailReference

                ticketDomainDao.printNumber = it.printNumber

                ticketDomainDao.jenisLayanan = it.jenisLayanan

                ticketDomainDao.additionalCode = it.additionalCode
                ticketDomainDao.qrCode = it.qrCode

                // NOTE: Identify queue detail if exist
                it.detailAntrian?.let { detailAntrian ->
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

                // The chain fields are set only when chainTicket is present; otherwise they keep
                // their defaults.
                it.chainTicket?.let { chain ->
                    ticketDomainDao.chainTrxId = chain.chainTrxId
                    ticketDomainDao.categoryChain = runBlocking {
                        chain.categoryChain.map { chainCategory ->
                            ChainCategoryDomainDao(
                                ticketCategoryId = chainCategory.ticketCategoryId,
                                kabupatenKotaId = chainCategory.kabupatenKotaId,
                                opdKabupatenKotaId = chainCategory.opdKabupatenKotaId,
                                categoryName = chainCategory.categoryName,
                                opdName = chainCategory.opdName,
                                description = chainCategory.description,
                                position = chainCategory.position
                            )
                        }
                    }
                    // Newest history first
                    ticketDomainDao.chainTicketHistory =
                        runBlocking {
                            // compareValues is called with the arguments swapped, which gives
                            // descending createdAt. Entries with a null createdAt compare lowest,
                            // so they end up last.
                            chain.chainTicketHistory.map { chainTicketHistory ->
                                ChainTicketHistoryDomainDao(
                                    ticketNumber = chainTicketHistory.ticketNumber,
                                    categoryName = chainTicketHistory.categoryName,
                                    ticketId = chainTicketHistory.ticketId,
                                    ticketCategoryId = chainTicketHistory.ticketCategoryId,
                                    description = chainTicketHistory.description,
                                    status = chainTicketHistory.status,
                                    createdAt = chainTicketHistory.createdAt,
                                    updatedAt = chainTicketHistory.updatedAt,
                                    endProgressAt = chainTicketHistory.endProgressAt,
                                )
                            }
                        }.sortedWith { o1: ChainTicketHistoryDomainDao?, o2: ChainTicketHistoryDomainDao? ->
                            compareValues(o2?.createdAt, o1?.createdAt)
                        }
                }

                // NOTE: Generate FlowBuilder
                if (it.alurLayanan == TicketApiUrls.channelTwo) {
                    // Tickets in this flow start unassigned whatever isAssigned said. They count
                    // as assigned only when detailFlow is present.
                    ticketDomainDao.isAssigned = false
                    ticketDomainDao.alurLayanan = it.alurLayanan
                    // NOTE: Detailed flow ticket
                    val detailFlow = it.detailFlow
                    // Without detailFlow every flowBuilder field keeps its default.
                    if (detailFlow != null) {
                        ticketDomainDao.isAssigned = true
                        ticketDomainDao.flowBuilderTanggungJawabIds =
                            detailFlow.tanggungJawabIds
                        ticketDomainDao.flowBuilderCurrentPosition =
                            detailFlow.currentPosition
                        ticketDomainDao.flowBuilderNameCurrentStep =
                            detailFlow.nameCurrentStep
                        ticketDomainDao.flowBuilderCurrentFlowDetailId =
                            detailFlow.currentFlowDetailId
                        ticketDomainDao.flowBuilderIsLastFlow =
                            detailFlow.isLastFlow
                        ticketDomainDao.flowBuilderIsFirstFlow =
                            detailFlow.isFirstFlow
                        ticketDomainDao.flowBuilderCanRevisi =
                            detailFlow.canRevisi
                        ticketDomainDao.flowBuilderCanReject =
                            detailFlow.canReject
                        ticketDomainDao.flowBuilderCanApprove =
                            detailFlow.canApprove
                        ticketDomainDao.flowBuilderCanSign =
                            detailFlow.canSign
                    }
                }


                // files is never left null; a missing list becomes an empty one.
                it.files?.let { attachmentList ->
                    val attachmentDomainList = ArrayList<AttachmentDomainDao>()
                    val attachmentGenerator =
                        AttachmentDomainGenerator(
                            attachmentsDao = attachmentList,
                            attachmentsDomainDao = attachmentDomainList
                        )

                    // runBlocking returns only after the block has finished, so
                    // attachmentDomainList is read after the generator has run.
                    runBlocking(block = attachmentGenerator)

                    // The domain gets its own list, separate from the one handed to the generator.
                    ticketDomainDao.files = ArrayList<AttachmentDomainDao>().apply {
                        addAll(attachmentDomainList)
                    }
                } ?: run {
                    ticketDomainDao.files =
                        ArrayList<AttachmentDomainDao>()
                }

                // formBuilderResult is set only when both the result and its form are present.
                it.formBuilderResult?.let { formBuilderResult ->
                    formBuilderResult.form?.let { form ->
                        ticketDomainDao.formBuilderResult =
                            FormBuilderAttachmentResponse.mapFormBuilder(
                                formBuilderDao = form,
                            ).apply {
                                // The id comes from the outer result, not from the mapped form.
                                this.formResultId = formBuilderResult.formResultId
                            }
                    }
                }

                runBlocking {
                    ticketDomainDao.responsibility = it.penanggungJawab.map { pegawaiResponse ->
                        PenanggungJawabDomainDao(
                            responseId = pegawaiResponse.id,
                            responseName = pegawaiResponse.name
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
