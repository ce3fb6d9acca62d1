/*
 * Holds one ticket record as a flat, mutable Gson model, together with nested models for
 * signatures, dispositions, attachments, the responsible party, the form result, queue details,
 * the chain ticket and the flow. Every property has a default, so the class gets a no-argument
 * constructor. A JSON object that lacks a key leaves that property at its default: zero, false,
 * null, an empty list, or "1" for alurLayanan.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valdevel.data_form_builder.data.FormBuilderResultDao

@Keep
data class TicketDao(
    // ── Identitas ─────────────────────────────────────────────
    var TicketId: Int = 0,
    var TicketNumber: String? = null,
    var Category: String? = null,
    var TicketCategoryId: Int = 0,
    var KabupatenKotaName: String? = null,
    @SerializedName("Code") var code: String? = null,
    var IsAssigned: Int = 0,

    // ── SmartGov ──────────────────────────────────────────────
    var SmartgovLayananId: Int = 0,
    var SmartgovKey: String? = null,
    var DivisiOpdKabupatenKotaId: Int? = null,

    // ── Status & Tipe ─────────────────────────────────────────
    var Type: Int = 0,
    @SerializedName("Description") var description: String? = null,
    var Antrian: Int = 0,
    var TipeAntrian: Int = 0,

    var PegawaiSignatures: List<OfficerSignaturesDao> = ArrayList(),
    var NamaPembuat: String? = null,
    var NamaPemohon: String? = null,
    var NamaOpdKabupatenPembuat: String? = null,

    var Status: Int = 0,
    var RespondedBy: String? = null,
    var Lampiran: Int = 0,
    var Komentar: Int = 0,
    var IsRead: Int = 0,

    // ── Audit ─────────────────────────────────────────────────
    var CreatedBy: Int = 0,
    @SerializedName("CreatedByUmum") var createdByUmum: String? = null,
    var CreatedByEmail: String? = null,
    var CreatedAt: Long = 0,
    var UpdatedBy: String? = null,
    var UpdatedAt: Long = 0,

    var IsOwner: Int = 0,
    var IsOwnerOpdId: Int = 0,

    // ── Dokumen ───────────────────────────────────────────────
    var PrintNumber: String? = null,
    var Template: Boolean = false,

    // ── Forward / Disposisi ───────────────────────────────────
    var ForwardBy: List<DispositionByDao> = ArrayList(),
    var files: ArrayList<AttachmentDao> = arrayListOf(),
    var PenanggungJawab: List<PenanggungJawabDao> = ArrayList(),
    var FormBuilderResult: FormBuilderResultDao? = null,

    // ── Flags ─────────────────────────────────────────────────
    var ApprovedByGarrodor: Int = 0,
    var isExpired: Boolean = false,

    // ── Metadata ──────────────────────────────────────────────
    var Komunikasi: Int = 0,
    @SerializedName("OpdId") var opdId: Int = 0,
    var ExternalUrl: String? = null,
    var Estimation: Int = 0,
    var Integrasi: Int = 0,
    var UserEmailReference: String? = null,
    var JenisLayanan: Int = 0,
    var AdditionalCode: String? = null,
    var QrCode: String? = null,

    // ── Antrian ───────────────────────────────────────────────
    var DetailAntrian: QueueDetailDao? = null,

    // ── Chain / Flow ──────────────────────────────────────────
    var ChainTicket: ChainTicketDao? = null,

    var TipeDisposisi: Int = 0,

    @SerializedName("AlurLayanan") var alurLayanan: String = "1",
    var DetailFlow: DetailFlowDao? = null
)
