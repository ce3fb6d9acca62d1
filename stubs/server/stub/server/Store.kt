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
    )

    /**
     * A field of a category's request form; a required one must be filled before sending. Its type
     * is the app's: 1 text, 3 number, 6 drop-down (of options), 7 date, 11 a list of group rows
     * (each row holds the group's fields), 12 chained area drop-downs, 16 a file.
     */
    class FormElement(
        val categoryId: Int, val elementId: Int, val label: String, val required: Boolean,
        val type: Int = 1, val options: List<String> = emptyList(), val group: List<FormElement> = emptyList(),
    )

    /** A ticket's answer to one form field, and the file uploaded for a file field. */
    class ElementResult(val id: Int, val elementId: Int, val label: String, val value: String) {
        var fileName: String? = null
        var file: ByteArray? = null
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
        val formResultId: Int = 0,
        val results: List<ElementResult> = emptyList(),
        /** The ticket's own attachments (files[i] parts): file name and content. */
        val files: Map<String, ByteArray> = emptyMap(),
        val number: String = "REQ-%06d".format(id),
        var status: Int = 0,
        var handlerOfficerId: Int? = null,
        val createdAt: Long = System.currentTimeMillis(),
    )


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

    /** One tax year's PBB bill (SPPT) of a tax object: its amount and whether it is paid (status 1). */
    class Sppt(val year: Int, val amount: Long, val dueDate: Long, var status: Int = 0)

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
            categories.add(Category(601, 3201, 11, "Dinas Kependudukan", "Kartu Keluarga", "KK"))
            categories.add(Category(602, 3201, 11, "Dinas Kependudukan", "Tagihan PBB", "PBB_BILL"))
            notifications.add(Notification(701, 501, "Permohonan baru", "Permohonan KK menunggu diproses", ticketId = 1,
                link = "smartgovlite://smartgov_lite_gov_feature_service_request_detail/1"))
            notifications.add(Notification(702, 501, "Permohonan selesai", "Permohonan KK telah selesai", ticketId = 2, status = 1,
                link = "smartgovlite://smartgov_lite_gov_feature_service_request_detail/2"))
            // The kiosk's queue services (a queue code prefix each) beside a service without a queue.
            categories.add(Category(71, 3201, 11, "Dinas Kependudukan", "Perekaman KTP-el", "010301", jenisPendaftaranLayanan = 1, queuePrefix = "A"))
            categories.add(Category(72, 3201, 11, "Dinas Kependudukan", "Surat Keterangan Pindah", "010302", jenisPendaftaranLayanan = 1, queuePrefix = "B"))
            // A PBB tax object of the first region with two tax years' SPPTs.
            taxObjects.add(TaxObject(901, 3201, "320101000100100010", "Rumah Tinggal", "Jl. Merdeka 10", "Siti Aminah", "3201014101800001",
                mutableListOf(Sppt(2024, 350_000, 1_725_148_800_000, status = 1), Sppt(2025, 375_000, 1_756_684_800_000))))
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
        }
    }
}
