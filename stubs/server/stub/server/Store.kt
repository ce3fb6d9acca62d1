/*
 * Part of the backend stand-in (see BackendStub.kt): the in-memory state it serves. Everything
 * the app creates through the stand-in is kept here and read back by later requests.
 */
package stub.server

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class Store {
    class Role(val id: Int, val name: String, val description: String = name)

    class User(
        val id: Int,
        val userName: String,
        var password: String,
        val fullName: String,
        val email: String,
        val roles: List<Role>,
        /** Id of the officer record (pegawai) that this account stands for, if any. */
        val officerId: Int?,
        /** Region (kabupaten/kota) of the account. */
        val kabupatenKotaId: Int,
    ) {
        val tokens = mutableSetOf<String>()

        /** A locked-out account is refused at sign-in with 401. */
        var isLockedOut = false
    }

    class Officer(
        val id: Int,
        val kabupatenKotaId: Int,
        val nip: String,
        val name: String,
        val email: String,
        val dinasId: Int,
        val dinas: String,
        val jabatanId: Int,
        val jabatan: String,
        val divisiId: Int,
        val divisi: String,
        val isTu: Boolean = false,
    )

    class Module(val id: Int, val code: String, val name: String)

    class Region(val id: Int, val kabupatenKotaId: Int, val code: String, val name: String, val modules: MutableList<Module>)

    /**
     * A service (ticket) category of a dinas (OPD) in a region; code names the module it serves.
     * jenisPendaftaranLayanan above 0 makes it a queue service, whose tickets get a queue code
     * that starts with queuePrefix.
     */
    class Category(
        val id: Int,
        val kabupatenKotaId: Int,
        val dinasId: Int,
        val dinas: String,
        var name: String,
        var code: String,
        var description: String = name,
        var type: Int = 1,
        var status: Int = 1,
        var jenisPendaftaranLayanan: Int = 0,
        var queuePrefix: String = "",
        /** How the catalogue opens it: 0 or 1 the request form, 6 its information on a map, 7 its information list. */
        var tipeLayanan: Int = 0,
        /** The address a web service (tipeLayanan 3) opens. */
        var value: String? = null,
        /** The services (category ids, in order) that continue an approved ticket of this one. */
        var chain: List<Int> = emptyList(),
        /** The unit under the dinas that offers it (a village of a district); 0 when the dinas itself does. */
        val unitId: Int = 0,
        val unit: String = "",
    )

    /**
     * A field of a category's request form; a required one must be filled before sending. Its type
     * is the app's: 1 text, 3 number, 6 drop-down (of options), 7 date, 11 a list of group rows
     * (each row holds the group's fields), 12 chained area drop-downs, 16 a file. An officer's
     * field (officerDinasId above 0) is filled on the ticket's detail by the officers of that dinas.
     */
    class FormElement(
        val categoryId: Int, val elementId: Int, val label: String, val required: Boolean,
        val type: Int = 1, val options: List<String> = emptyList(), val group: List<FormElement> = emptyList(),
        /** A list of group rows (type 11) may show preset rows, one value per group field each: subType 7 as a list, 6 on a map. */
        val subType: Int = 0, val rows: List<List<String>> = emptyList(), val officerDinasId: Int = 0,
    )

    /**
     * A ticket's answer to one form field, and the file uploaded for a file field. A group's
     * answer (type 11) holds its rows, each the answers to the group's fields.
     */
    class ElementResult(val id: Int, val elementId: Int, val label: String, var value: String) {
        var fileName: String? = null
        var file: ByteArray? = null
        val rows = mutableListOf<MutableList<ElementResult>>()
    }

    /** A place of the region references (references/regions): level 1 province down to 4 village. */
    class Area(val id: Int, val level: Int, val parentId: Int, val code: String, val name: String, val type: Int = 1)

    /**
     * A ticket as created: its multipart fields as the app sent them, and what the server gave it.
     * Status 0 is new, 1 in process, 2 approved, 3 rejected; handlerOfficerId is the officer who
     * took it on (none while it waits for the officers of its category's dinas).
     */
    class Ticket(
        val id: Int,
        val categoryId: Int,
        val queueDate: String?,
        val queueCode: String?,
        val qrCode: String,
        val createdBy: Int,
        val fields: Map<String, String>,
        /** The form's answers (its form result, when the ticket was sent with form_id). */
        var formResultId: Int = 0,
        val results: MutableList<ElementResult> = mutableListOf(),
        /** The ticket's own attachments (files[i] parts): file name and content. */
        val files: Map<String, ByteArray> = emptyMap(),
        val number: String = "REQ-%06d".format(id),
        var status: Int = 0,
        var handlerOfficerId: Int? = null,
        val createdAt: Long = System.currentTimeMillis(),
    ) {
        /** The officers it was forwarded to, who handle it now. */
        val responsible = mutableListOf<Int>()
        /** Each forward: the officer who forwarded it and the disposition category. */
        val forwards = mutableListOf<Pair<Int, String>>()
        /** Each officer's step on it, in order: who and when. */
        val histories = mutableListOf<Pair<Int, Long>>()
        val comments = mutableListOf<Comment>()
        /** Each attachment's verification by file name: status (1 rejected, 2 revised, else 0) and note. */
        val fileStatus = mutableMapOf<String, Pair<Int, String?>>()
        /** The revised file sent for an attachment, by its file name. */
        val revisions = mutableMapOf<String, ByteArray>()
        /** The officers' parafs: officer id to the time signed (0 while it is due). */
        val signatures = linkedMapOf<Int, Long>()
        var letterNumber: String? = null
        var externalUrl: String? = null
        /** 1 for a ticket that goes to the TND archive (the Bogor region's letters), else 0. */
        var integrasi = 0
    }

    /**
     * A comment on a ticket by an officer (officerId) or by the applicant (officerId 0); type 1
     * is for the applicant, 2 for the officers. A cancelled comment has status 0.
     */
    class Comment(val id: Int, val officerId: Int, val userId: Int, val text: String, val type: Int, var status: Int = 1,
        val createdAt: Long = System.currentTimeMillis())

    /** A category of disposition an officer forwards a ticket under. */
    class DispositionCategory(val id: Int, val name: String)


    /**
     * A queue session of a queue service in a region: its hours and how many tickets a day it
     * takes (tickets name it by schedule_id).
     */
    class QueueSession(val id: Int, val categoryId: Int, val kabupatenKotaId: Int, val start: String, val end: String, val quota: Int, val zone: String = "WIB")

    /** A day (yyyy-MM-dd) on which a queue service takes no tickets. */
    class Holiday(val categoryId: Int, val date: String)

    /** A comment on a ticket: by an officer (pegawaiId) or by the ticket's user (pegawaiId 0). */

    /**
     * A notification sent to an officer (pegawai), or to a citizen's account (userId, pegawai 0);
     * status 0 is unread, 1 read. link is the app's deep link it opens.
     */
    class Notification(
        val id: Int,
        val pegawaiIdTujuan: Int,
        val title: String,
        val content: String,
        val ticketId: Int = 0,
        val pegawaiIdAsal: Int = 0,
        var status: Int = 0,
        val createdAt: Long = System.currentTimeMillis(),
        val link: String? = null,
        val userId: Int = 0,
    )

    /** A video call an officer opened on a ticket; room is the meeting room's address. */
    class VideoCall(val id: Int, val ticketId: Int, val callerUserId: Int, val room: String, val createdAt: Long = System.currentTimeMillis())

    /** A push message the server sent to a user's devices: the JSON that Firebase hands the app as data["body"]. */
    class Push(val userId: Int, val body: String)

    /**
     * A blog post of a region; status 1 is published. createdBy is the NIP of the officer who
     * wrote it; thumbnail holds the bytes of its picture, thumbnailPath where it was stored.
     */
    class Blog(
        val id: Int,
        val kabupatenKotaId: Int,
        var title: String,
        var content: String,
        var thumbnailPath: String? = null,
        var tags: String = "",
        var status: Int = 1,
        val createdAt: Long = System.currentTimeMillis(),
        var updatedAt: Long = createdAt,
        val createdBy: String? = null,
        var blogCategoryId: Int = 0,
        var thumbnail: ByteArray? = null,
    )

    /**
     * One tax year's PBB bill (SPPT) of a tax object: its amount, its late-payment penalty and
     * whether it is paid (status 1).
     */
    class Sppt(val year: Int, val amount: Long, val dueDate: Long, var status: Int = 0, val penalty: Long = 0)

    /** A BPHTB (land and building transfer duty) bill of a taxpayer (NPWPD), for an object (NOP); status 1 is paid. */
    class BphtbBill(val kabupatenKotaId: Int, val npwpd: String, val number: String, val nop: String, val ownerName: String,
                    val year: Int, val amount: Long, val dueDate: Long, var status: Int = 0, val penalty: Long = 0)

    /**
     * A monthly bill of a regional (non-PBB) tax object (its NOPD), for one period (year and
     * month); its number is the NOPD followed by yyyyMM; status 1 is paid.
     */
    class NonPbbBill(val kabupatenKotaId: Int, val nopd: String, val year: Int, val month: Int, val amount: Long, val dueDate: Long,
                     var status: Int = 0, val penalty: Long = 0) {
        val number: String get() = nopd + year + "$month".padStart(2, '0')
    }

    /**
     * An invoice made for a bill on a payment channel: the amount it charges, its QRIS payload and
     * virtual account number, its expiry, and whether it is paid. Nothing pays it but [markInvoicePaid].
     */
    class Invoice(val id: Int, val kabupatenKotaId: Int, val billNumber: String, val channel: String, val amount: java.math.BigDecimal,
                  val qrData: String, val vaNumber: String, val expiredAt: String, val fields: com.google.gson.JsonObject) {
        var paid = false
    }

    /** A PBB tax object, found by its NOP (18 digits) within its region, with its SPPTs. */
    class TaxObject(
        val id: Int,
        val kabupatenKotaId: Int,
        val nop: String,
        val name: String,
        val address: String,
        val ownerName: String,
        val ownerNik: String,
        val sppts: MutableList<Sppt>,
    )

    /** A PBB service type (jenis pelayanan) of a region, with the decision types and attachments it asks for. */
    class PbbServiceType(val kabupatenKotaId: Int, val kode: String, val nama: String, val decisions: List<Pair<String, String>>, val attachments: List<PbbAttachment>)

    /** An attachment a service type asks for; status 1 is required, 2 optional; a template is a file to fill in. */
    class PbbAttachment(val kode: String, val nama: String, val status: Int, val template: String? = null)

    /** A PBB service request as sent (its JSON fields), with the files uploaded to it by attachment code. */
    class PbbRequest(val id: Int, val ticketId: Int, val createdBy: Int, val fields: com.google.gson.JsonObject) {
        val files = linkedMapOf<String, String>()
    }

    /**
     * A regional (non-PBB) tax object: its identity (NOPD), its taxpayer's NPWPD, its tax code
     * (kodeJenisPajak, e.g. "02" restaurant) and rate (0.1 is 10%); status 1 is active.
     */
    class NonPbbObject(
        val id: Int, val kabupatenKotaId: Int, val nopd: String, val npwpd: String, val name: String, val address: String,
        val kode: String, val jenis: String, val rate: Double, val ownerName: String, val ownerAddress: String, val status: Int = 1,
    )

    /**
     * A user's record as reporter of a non-PBB object (user-pelaporan-non-pbb): status 0 waits for
     * verification, 1 verified, 3 rejected (with a note), 2 taken off the object. The owner's record
     * has no ownerId; an administrator the owner added holds the owner record's id. files: the
     * attachments sent with the request, by attachment code.
     */
    class ReportUser(
        val id: Int, val kabupatenKotaId: Int, val nopd: String, val email: String, val name: String, val phone: String,
        var status: Int = 0, var note: String? = null, val ownerId: Int? = null, val createdAt: Long = System.currentTimeMillis(),
    ) {
        val files = linkedMapOf<String, String>()
    }

    /**
     * A monthly report (SPTPD) of a non-PBB object: the turnover and service revenue as sent, the
     * tax the server computed from them; status 0 waits for verification. files by attachment code.
     */
    class NonPbbReport(
        val id: Int, val ticketId: Int, val kabupatenKotaId: Int, val nopd: String, val year: Int, val month: Int,
        val turnover: java.math.BigDecimal, val service: java.math.BigDecimal, val tax: java.math.BigDecimal,
        val categoryId: Int, val createdBy: Int, var status: Int = 0,
    ) {
        val files = linkedMapOf<String, String>()
    }

    /** An attachment asked of a non-PBB report ("report") or of a request to report ("user"); status 1 required. */
    class NonPbbAttachment(val kind: String, val kode: String, val nama: String, val status: Int, val template: String? = null)

    /**
     * A PPAT's request for a work area in a region (wilayah kerja PPAT): status 4 waits, 1 approved,
     * 3 rejected, 0 inactive; an approval maps it to an officer code (kodePpatMap) with a note.
     * The PPAT is a user whose profile the verifier reads (ppatName ... ppatNik).
     */
    class PpatArea(
        val id: Int, val kabupatenKotaId: Int, val ppatUserId: Int, val skNumber: String, val skDate: Long,
        val ppatName: String, val ppatEmail: String, val ppatNik: String, val ppatPhone: String,
        var status: Int = 4, var officerCode: String? = null, var note: String? = null,
        val files: Map<String, String> = emptyMap(), val createdAt: Long = System.currentTimeMillis(),
    )

    /** An officer (pejabat) a PPAT's work area can be mapped to, by code. */
    class PpatOfficer(val kabupatenKotaId: Int, val kode: String, val nama: String)

    /** A monthly reminder to report non-PBB taxes, sent on dayOfMonth at time (HH:mm:ss) with message. */
    class Reminder(val id: Int, val kabupatenKotaId: Int, var message: String, var dayOfMonth: Int, var time: String)

    class BlogCategory(val id: Int, val name: String, val description: String = name)

    /** A question of the portal's FAQ page with its answer. */
    class Faq(val question: String, val answer: String)

    val ids = AtomicInteger(1000)
    val users = mutableListOf<User>()
    val officers = mutableListOf<Officer>()
    val regions = mutableListOf<Region>()
    val categories = mutableListOf<Category>()
    val notifications = mutableListOf<Notification>()
    val blogs = mutableListOf<Blog>()
    val blogCategories = mutableListOf<BlogCategory>()
    val faqs = mutableListOf<Faq>()
    /** The paragraphs of the portal's terms and conditions page. */
    val terms = mutableListOf<String>()
    val tickets = mutableListOf<Ticket>()
    val formElements = mutableListOf<FormElement>()
    val taxObjects = mutableListOf<TaxObject>()
    val pbbServiceTypes = mutableListOf<PbbServiceType>()
    val pbbRequests = mutableListOf<PbbRequest>()
    val areas = mutableListOf<Area>()
    val dispositionCategories = mutableListOf<DispositionCategory>()
    val videoCalls = mutableListOf<VideoCall>()
    val pushes = mutableListOf<Push>()
    val invoices = mutableListOf<Invoice>()
    val bphtbBills = mutableListOf<BphtbBill>()
    /** A region's manual payment instructions (an HTML template), by region. */
    val manualPayments = mutableMapOf<Int, String>()
    /**
     * How a region's bills are paid, by region: 0 by hand, 1 or 2 through a virtual account
     * invoiced on the channel fortuna or xendit. A region not named pays by hand where it has
     * manual instructions.
     */
    val paymentMethods = mutableMapOf<Int, Int>()
    /** The non-PBB objects' monthly bills. */
    val nonPbbBills = mutableListOf<NonPbbBill>()

    /**
     * For the tests only: marks the invoices of a bill (its number) paid, and with them the bill
     * (the SPPT of a PBB bill, its NOP followed by its year, or a BPHTB bill). True when there was such an invoice.
     */
    fun markInvoicePaid(billNumber: String): Boolean = synchronized(this) {
        val found = invoices.filter { it.billNumber == billNumber }
        found.forEach { it.paid = true }
        if (found.isNotEmpty()) {
            taxObjects.firstOrNull { billNumber.startsWith(it.nop) }?.sppts?.firstOrNull { "${it.year}" == billNumber.drop(18) }?.status = 1
            bphtbBills.firstOrNull { it.number == billNumber }?.status = 1
            nonPbbBills.firstOrNull { it.number == billNumber }?.status = 1
        }
        found.isNotEmpty()
    }
    val nonPbbObjects = mutableListOf<NonPbbObject>()
    val reportUsers = mutableListOf<ReportUser>()
    val nonPbbReports = mutableListOf<NonPbbReport>()
    val nonPbbAttachments = mutableListOf<NonPbbAttachment>()
    val ppatAreas = mutableListOf<PpatArea>()
    val ppatOfficers = mutableListOf<PpatOfficer>()
    val reminders = mutableListOf<Reminder>()
    /** The names of files uploaded ahead of a PBJT report, which the report then names. */
    val nonPbbUploads = mutableSetOf<String>()
    /** The share of a non-PBB report's tax that a region's stimulus takes off (0.2 is 20%). */
    var nonPbbStimulus = 0.2
    val queueSessions = mutableListOf<QueueSession>()
    val holidays = mutableListOf<Holiday>()

    fun userByToken(token: String): User? = synchronized(this) { users.firstOrNull { token in it.tokens } }

    /** The account a sign-in names, by user name or e-mail. */
    fun account(name: String): User? = synchronized(this) {
        users.firstOrNull { it.userName.equals(name, ignoreCase = true) || it.email.equals(name, ignoreCase = true) }
    }

    /** Checks the stored password; a match gets a new access token. */
    fun login(userName: String, password: String): String? = synchronized(this) {
        val user = account(userName)
        if (user == null || user.password != password) return null
        UUID.randomUUID().toString().also { user.tokens.add(it) }
    }

    companion object {
        /** A small starting data set: two regions, an officer account and a kiosk account. */
        fun seeded(): Store = Store().apply {
            regions.add(
                Region(1, 3201, "3201", "Kabupaten Contoh", mutableListOf(
                    Module(1, "SMARTGOV_LITE", "Smartgov Lite"),
                    Module(2, "TICKET", "Service requests"),
                ))
            )
            regions.add(Region(2, 3273, "3273", "Kota Contoh", mutableListOf(Module(1, "SMARTGOV_LITE", "Smartgov Lite"))))
            officers.add(Officer(501, 3201, "198001012005011001", "Budi Santoso", "budi@example.org", 11, "Dinas Kependudukan", 21, "Kepala Seksi", 31, "Pelayanan"))
            users.add(User(1, "budi", "rahasia", "Budi Santoso", "budi@example.org", listOf(Role(2, "Pegawai")), 501, 3201))
            // The kiosk account stands for a front-office officer record, which its login fetches.
            officers.add(Officer(502, 3201, "199001012015011002", "Anjungan Kantor", "anjungan@example.org", 11, "Dinas Kependudukan", 22, "Petugas Anjungan", 31, "Pelayanan"))
            users.add(User(2, "anjungan", "kiosk123", "Anjungan Kantor", "anjungan@example.org", listOf(Role(7, "Anjungan")), 502, 3201))
            // The home screen: a tax module of the first region, its dinas's categories, the
            // officer's notifications and the region's blog.
            regions[0].modules.add(Module(3, "PBB_BILL", "Tagihan PBB"))
            // How the region's bills are paid by hand (status 0: manual payment offered).
            manualPayments[3201] = "<p>Bayar di loket Bank Daerah atau transfer ke rekening virtual (VA) sebelum kadaluarsa.</p>"
            // The region's payment method may be set for a run (-Dstub.paymentMethod=1 or 2: a virtual account).
            System.getProperty("stub.paymentMethod")?.let { paymentMethods[3201] = it.toInt() }
            categories.add(Category(601, 3201, 11, "Dinas Kependudukan", "Kartu Keluarga", "KK"))
            categories.add(Category(602, 3201, 11, "Dinas Kependudukan", "Tagihan PBB", "PBB_BILL"))
            notifications.add(Notification(701, 501, "Permohonan baru", "Permohonan KK menunggu diproses", ticketId = 1,
                link = "smartgovlite://smartgov_lite_gov_feature_service_request_detail/1"))
            notifications.add(Notification(702, 501, "Permohonan selesai", "Permohonan KK telah selesai", ticketId = 2, status = 1,
                link = "smartgovlite://smartgov_lite_gov_feature_service_request_detail/2"))
            // The kiosk's queue services (a queue code prefix each) beside a service without a queue.
            categories.add(Category(71, 3201, 11, "Dinas Kependudukan", "Perekaman KTP-el", "010301", jenisPendaftaranLayanan = 1, queuePrefix = "A"))
            categories.add(Category(72, 3201, 11, "Dinas Kependudukan", "Surat Keterangan Pindah", "010302", jenisPendaftaranLayanan = 1, queuePrefix = "B"))
            // A family card, once approved, goes on to these two services (its chain).
            categories.first { it.id == 601 }.chain = listOf(71, 72)
            // A PBB tax object of the first region with two tax years' SPPTs.
            taxObjects.add(TaxObject(901, 3201, "320101000100100010", "Rumah Tinggal", "Jl. Merdeka 10", "Siti Aminah", "3201014101800001",
                mutableListOf(Sppt(2024, 350_000, 1_725_148_800_000, status = 1), Sppt(2025, 375_000, 1_756_684_800_000, penalty = 7_500))))
            // The region's PBB service types: a change of taxpayer name (a required ID card and
            // an optional power of attorney with its template) and a copy of the SPPT.
            pbbServiceTypes.add(PbbServiceType(3201, "02", "Mutasi Nama Wajib Pajak", listOf("A" to "SPPT"),
                listOf(PbbAttachment("01", "KTP Pemohon", 1), PbbAttachment("02", "Surat Kuasa", 2, "surat_kuasa.pdf"))))
            pbbServiceTypes.add(PbbServiceType(3201, "05", "Salinan SPPT", emptyList(), listOf(PbbAttachment("01", "KTP Pemohon", 1))))
            blogs.add(Blog(801, 3201, "Layanan KK kini daring", "Permohonan Kartu Keluarga dapat diajukan dari aplikasi."))
            // A second dinas with a service whose form the officer's request form fills.
            categories.add(Category(611, 3201, 12, "Dinas Perizinan", "Izin Usaha Mikro", "IUM"))
            formElements.add(FormElement(611, 9101, "Nama usaha", required = true))
            formElements.add(FormElement(611, 9102, "Jumlah karyawan", required = true, type = 3))
            formElements.add(FormElement(611, 9103, "Tanggal mulai usaha", required = false, type = 7))
            formElements.add(FormElement(611, 9104, "Jenis usaha", required = false, type = 6, options = listOf("Perdagangan", "Jasa")))
            formElements.add(FormElement(611, 9105, "Lokasi usaha", required = false, type = 12))
            formElements.add(FormElement(611, 9106, "Pemilik", required = false, type = 11,
                group = listOf(FormElement(611, 9107, "Nama pemilik", required = true), FormElement(611, 9108, "NIK", required = false))))
            formElements.add(FormElement(611, 9109, "Foto tempat usaha", required = false, type = 16))
            // The region references of the forms' area fields.
            areas.add(Area(32, 1, 0, "32", "Jawa Barat"))
            areas.add(Area(3201, 2, 32, "3201", "Contoh", type = 1))
            areas.add(Area(320101, 3, 3201, "320101", "Cibinong"))
            areas.add(Area(32010101, 4, 320101, "3201010001", "Pakansari"))
            // The blog's categories and the portal's FAQ and terms pages.
            blogCategories.add(BlogCategory(1, "Berita"))
            blogCategories.add(BlogCategory(2, "Pengumuman"))
            faqs.add(Faq("Bagaimana cara mengajukan permohonan?", "Pilih layanan, isi formulir, lalu kirim."))
            faqs.add(Faq("Berapa lama permohonan diproses?", "Paling lama tiga hari kerja."))
            terms.add("Pengguna wajib memberikan data yang benar.")
            terms.add("Data pengguna hanya dipakai untuk pelayanan publik.")
            // A second officer of the region, in the licensing dinas, whom tickets are forwarded
            // to, and the categories of a forward.
            officers.add(Officer(503, 3201, "198505052010012003", "Sari Wulandari", "sari@example.org", 12, "Dinas Perizinan", 23, "Kepala Bidang", 32, "Perizinan"))
            users.add(User(3, "sari", "rahasia", "Sari Wulandari", "sari@example.org", listOf(Role(2, "Pegawai")), 503, 3201))
            dispositionCategories.add(DispositionCategory(1, "Untuk ditindaklanjuti"))
            dispositionCategories.add(DispositionCategory(2, "Untuk diketahui"))
            // Regional (non-PBB) taxes of the first region: the officer "rina" of the revenue
            // office verifies report users and PPATs and keeps the reminders (roles 8, 9, 10 with
            // the region's modules); "budi" reports for a restaurant he owns, whose tax the
            // server computes with the region's stimulus (module STIMULUS).
            regions[0].modules.add(Module(10, "VERIFICATION_OP", "Verifikasi OP/WP"))
            regions[0].modules.add(Module(11, "NON_PBB_REMINDER", "Pengingat Pajak Daerah"))
            regions[0].modules.add(Module(12, "STIMULUS", "Stimulus Pajak Daerah"))
            officers.add(Officer(504, 3201, "198505052010012004", "Rina Wulandari", "rina@example.org", 13, "Badan Pendapatan Daerah", 23, "Verifikator Pajak", 33, "Pajak Daerah"))
            users.add(User(5, "rina", "pajak123", "Rina Wulandari", "rina@example.org",
                listOf(Role(2, "Pegawai"), Role(8, "Verifikator OP/WP"), Role(9, "Verifikator PPAT"), Role(10, "Pengingat Pajak")), 504, 3201))
            nonPbbObjects.add(NonPbbObject(951, 3201, "P320100001", "P100000001", "Rumah Makan Sederhana", "Jl. Pemuda 5", "02", "Pajak Restoran", 0.1, "Budi Santoso", "Jl. Pemuda 5"))
            nonPbbObjects.add(NonPbbObject(952, 3201, "P320100002", "P100000001", "Hotel Melati", "Jl. Pemuda 7", "01", "Pajak Hotel", 0.1, "Budi Santoso", "Jl. Pemuda 5"))
            nonPbbObjects.add(NonPbbObject(953, 3201, "P320100003", "P100000002", "Kafe Senja", "Jl. Anggrek 2", "02", "Pajak Restoran", 0.1, "Dewi Lestari", "Jl. Anggrek 2"))
            // Budi's restaurant owes two months' tax, the first with its late penalty.
            nonPbbBills.add(NonPbbBill(3201, "P320100001", 2025, 5, 1_250_000, 1_749_600_000_000, penalty = 25_000))
            nonPbbBills.add(NonPbbBill(3201, "P320100001", 2025, 6, 1_400_000, 1_752_192_000_000))
            reportUsers.add(ReportUser(961, 3201, "P320100001", "budi@example.org", "Budi Santoso", "081234567890", status = 1))
            reportUsers.add(ReportUser(962, 3201, "P320100003", "dewi@example.org", "Dewi Lestari", "081298765432").apply { files["01"] = "ktp_dewi.jpg" })
            nonPbbAttachments.add(NonPbbAttachment("report", "01", "Rekap Penjualan", 1))
            nonPbbAttachments.add(NonPbbAttachment("user", "01", "KTP Pemilik", 1))
            ppatAreas.add(PpatArea(971, 3201, 31, "SK-PPAT/12/2024", 1_704_067_200_000, "Andi Pratama", "andi@example.org", "3201010101800002", "081311112222",
                files = mapOf("01" to "sk_pengangkatan.pdf")))
            ppatOfficers.add(PpatOfficer(3201, "PJ01", "Hendra Gunawan"))
            ppatOfficers.add(PpatOfficer(3201, "PJ02", "Maya Sari"))
            reminders.add(Reminder(981, 3201, "Segera laporkan SPTPD bulan lalu", 10, "08:00:00"))
            // The sessions of the queue services; the day after tomorrow is a holiday of each.
            val holiday = java.time.LocalDate.now().plusDays(2).toString()
            for ((i, categoryId) in listOf(71, 72).withIndex()) {
                queueSessions.add(QueueSession(900 + 2 * i, categoryId, 3201, "08:00", "12:00", 20))
                queueSessions.add(QueueSession(901 + 2 * i, categoryId, 3201, "13:00", "15:00", 10))
                holidays.add(Holiday(categoryId, holiday))
            }
        }
    }
}
