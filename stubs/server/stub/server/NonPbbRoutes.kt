/*
 * Part of the backend stand-in (see BackendStub.kt): the regional (non-PBB) tax endpoints of the
 * main API, answering from the Store's non-PBB objects, their report users and monthly reports,
 * the PPATs' work areas and the reminders. Every change is kept, so a later list shows it.
 */
package stub.server

import com.google.gson.JsonObject
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.page
import stub.server.BackendStub.Companion.unauthorized
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder

object NonPbbRoutes {
    // Report user statuses: 0 waits, 1 verified, 2 taken off the object, 3 rejected.
    private const val VERIFIED = 1
    private const val REMOVED = 2

    // Roles of the verifier of report users, of PPATs and of the keeper of reminders.
    private const val ROLE_VERIFY_USERS = 8
    private const val ROLE_VERIFY_PPAT = 9
    private const val ROLE_REMINDERS = 10

    fun install(stub: BackendStub) {
        val region = "/api/revenue/tax/kabupaten-kota/(\\d+)"

        // ---- Report users (user-pelaporan-non-pbb) ----
        // A region's records, by filter[] ("field|eq|value" or "field|neq|value" on email,
        // kabupatenKotaId, status and identitasObjekPajak) and keyword, paged. The record carries
        // its object, so the app reads it as a tax object, a report user or a verification check.
        stub.route("GET", "$region/user-pelaporan-non-pbb") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val keyword = call.query["keyword"].orEmpty()
            val list = synchronized(store) {
                store.reportUsers.filter { r ->
                    "${r.kabupatenKotaId}" == call.params[0] && filters(call).all { (field, op, value) ->
                        val actual = when (field.substringAfterLast('.').lowercase()) {
                            "email" -> r.email
                            "kabupatenkotaid" -> "${r.kabupatenKotaId}"
                            "status" -> "${r.status}"
                            "identitasobjekpajak" -> r.nopd
                            else -> return@all false
                        }
                        if (op == "neq") actual != value else actual == value
                    } && listOf(r.name, r.email, r.nopd, objectOf(store, r)?.name.orEmpty()).any { it.contains(keyword, true) }
                }.map { reportUserJson(store, it) }
            }
            page(list, call.query)
        }
        // A request to report for an object (identitasObjekPajak), or, with an e-mail, its owner
        // adding that user as an administrator.
        stub.route("POST", "$region/user-pelaporan-non-pbb") { call ->
            val user = call.user ?: return@route unauthorized
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            val store = call.stub.store
            val nopd = text(body, "identitasObjekPajak") ?: return@route refuse("NOPD wajib diisi")
            val obj = synchronized(store) { store.nonPbbObjects.firstOrNull { "${it.kabupatenKotaId}" == call.params[0] && it.nopd == nopd } }
                ?: return@route refuse("Objek pajak tidak ditemukan")
            val email = text(body, "email")
            synchronized(store) {
                val own = store.reportUsers.filter { it.nopd == nopd && it.email.equals(user.email, true) && it.status != REMOVED }
                if (email == null) {
                    if (own.any { it.status == 0 || it.status == VERIFIED }) return@route refuse("Objek pajak sudah didaftarkan")
                    val record = Store.ReportUser(store.ids.incrementAndGet(), obj.kabupatenKotaId, nopd, user.email, user.fullName, "")
                    store.reportUsers.add(record)
                    ok(reportUserJson(store, record))
                } else {
                    val owner = own.firstOrNull { it.ownerId == null && it.status == VERIFIED } ?: return@route refuse("Hanya pemilik yang dapat menambah pengelola")
                    val admin = store.account(email) ?: return@route refuse("Pengguna $email tidak ditemukan")
                    val record = Store.ReportUser(store.ids.incrementAndGet(), obj.kabupatenKotaId, nopd, admin.email, admin.fullName, "", VERIFIED, ownerId = owner.id)
                    store.reportUsers.add(record)
                    ok(reportUserJson(store, record))
                }
            }
        }
        stub.route("GET", "$region/user-pelaporan-non-pbb/configurations") { call ->
            if (call.user == null) return@route unauthorized
            ok(attachmentsJson(call.stub.store, "user", call.params[0].toInt()))
        }
        stub.route("GET", "$region/user-pelaporan-non-pbb/(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            synchronized(store) { reportUser(store, call) }?.let { ok(reportUserJson(store, it)) } ?: refuse("Data tidak ditemukan")
        }
        // The verifier's decision: status and note (a rejection needs one); the user's e-mail is
        // where the decision is told.
        stub.route("PATCH", "$region/user-pelaporan-non-pbb/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            if (user.roles.none { it.id == ROLE_VERIFY_USERS }) return@route refuse("Bukan verifikator OP/WP")
            val store = call.stub.store
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            val status = body.get("status")?.takeIf { !it.isJsonNull }?.asInt ?: return@route refuse("Status wajib diisi")
            val note = text(body, "note")
            if (status != VERIFIED && status != 3) return@route refuse("Status tidak valid")
            if (status == 3 && note.isNullOrBlank()) return@route refuse("Alasan penolakan wajib diisi")
            synchronized(store) {
                val record = reportUser(store, call) ?: return@route refuse("Data tidak ditemukan")
                record.status = status
                record.note = note
                ok(reportUserJson(store, record))
            }
        }
        // An administrator taken off the object by its owner.
        stub.route("DELETE", "$region/user-pelaporan-non-pbb/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val record = reportUser(store, call) ?: return@route refuse("Data tidak ditemukan")
                val owner = store.reportUsers.firstOrNull { it.id == record.ownerId }
                if (owner == null || !owner.email.equals(user.email, true)) return@route refuse("Hanya pemilik yang dapat menghapus pengelola")
                record.status = REMOVED
            }
            ok(true)
        }
        stub.route("POST", "$region/user-pelaporan-non-pbb/(\\d+)/attachments/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val file = call.files["file"] ?: return@route refuse("File wajib diisi")
            synchronized(store) {
                val record = reportUser(store, call) ?: return@route refuse("Data tidak ditemukan")
                record.files[call.params[2]] = file.fileName
            }
            ok(linkedMapOf("originalFileName" to file.fileName, "fileName" to file.fileName))
        }

        // ---- Non-PBB objects ----
        // An object's detail (PAD) with its tax type and rate, as a list of one.
        stub.route("GET", "$region/pad/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val obj = synchronized(store) { store.nonPbbObjects.firstOrNull { "${it.kabupatenKotaId}" == call.params[0] && it.nopd == call.params[1] } }
                ?: return@route refuse("Objek pajak tidak ditemukan")
            ok(listOf(linkedMapOf(
                "id" to obj.id, "kabupatenKotaId" to obj.kabupatenKotaId, "nopd" to obj.nopd, "namaUsaha" to obj.name, "alamatUsaha" to obj.address,
                "wajibPajak" to linkedMapOf("npwpd" to obj.npwpd, "namaPemilik" to obj.ownerName, "alamatPemilik" to obj.ownerAddress),
                "referensiPajakDetail" to linkedMapOf("kodePajak" to obj.kode, "kodePajakUsaha" to obj.kode, "namaPajakUsaha" to obj.jenis,
                    "tarif" to linkedMapOf("tarif" to obj.rate)),
            )), count = 1)
        }

        // ---- Monthly reports (pelaporan-non-pbb) ----
        stub.route("GET", "$region/pelaporan-non-pbb/configurations") { call ->
            if (call.user == null) return@route unauthorized
            ok(attachmentsJson(call.stub.store, "report", call.params[0].toInt()))
        }
        stub.route("GET", "$region/pelaporan-non-pbb/objek-pajak/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val list = synchronized(store) {
                store.nonPbbReports.filter { "${it.kabupatenKotaId}" == call.params[0] && it.nopd == call.params[1] }.map { reportJson(store, it) }
            }
            page(list, call.query)
        }
        stub.route("GET", "/api/revenue/tax/kabupaten-kota/pelaporan-non-pbb/(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            synchronized(store) { store.nonPbbReports.firstOrNull { "${it.id}" == call.params[0] }?.let { reportJson(store, it) } }
                ?.let { ok(it) } ?: refuse("Laporan tidak ditemukan")
        }
        // The tax of a month's turnover and service revenue, as the report will be charged.
        stub.route("POST", "/api/api/v2${region.removePrefix("/api")}/pelaporan-non-pbb/perhitungan-sptpd") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            val obj = synchronized(store) { store.nonPbbObjects.firstOrNull { "${it.kabupatenKotaId}" == call.params[0] && it.nopd == text(body, "nopd") } }
                ?: return@route refuse("Objek pajak tidak ditemukan")
            val turnover = amount(body, "pendapatan") ?: return@route refuse("Pendapatan wajib diisi")
            val service = amount(body, "servis") ?: BigDecimal.ZERO
            val base = turnover.add(service)
            val reduction = base.multiply(BigDecimal.valueOf(store.nonPbbStimulus))
            ok(linkedMapOf(
                "nopd" to obj.nopd, "tahun" to body.get("tahun")?.asInt, "periode" to body.get("periode")?.asInt, "pelaporanKe" to 1,
                "pendapatan" to turnover, "servis" to service, "dasar" to base, "tarif" to obj.rate,
                "persentaseFaktorPengurang" to store.nonPbbStimulus * 100, "pengurang" to reduction,
                "potensiPajak" to money(base.multiply(BigDecimal.valueOf(obj.rate))), "jumlahKetetapan" to tax(store, obj, turnover, service),
                "tanggalPelaporan" to text(body, "tanggalPelaporan"),
            ))
        }
        // A report: its attachments follow it, one by one.
        stub.route("POST", "/api/revenue/tax/kabupaten-kota/pelaporan-non-pbb/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            createReport(call, user, call.params[0], body, emptyMap())
        }
        stub.route("POST", "/api/revenue/tax/kabupaten-kota/pelaporan-non-pbb/(\\d+)/attachments/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val file = call.files["file"] ?: return@route refuse("File wajib diisi")
            synchronized(store) {
                val report = store.nonPbbReports.firstOrNull { "${it.id}" == call.params[0] } ?: return@route refuse("Laporan tidak ditemukan")
                report.files[call.params[1]] = file.fileName
            }
            ok(linkedMapOf("originalFileName" to file.fileName, "fileName" to file.fileName))
        }
        // PBJT reports: the files go up first and the report names them (lampiran).
        stub.route("POST", "/api/api/v2${region.removePrefix("/api")}/upload-file-temporary") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val file = call.files["file"] ?: return@route refuse("File wajib diisi")
            val name = synchronized(store) { "tmp_${store.ids.incrementAndGet()}_${file.fileName}".also { store.nonPbbUploads.add(it) } }
            ok(linkedMapOf("originalFileName" to file.fileName, "fileName" to name))
        }
        stub.route("POST", "/api/api/v2${region.removePrefix("/api")}/pelaporan-non-pbb") { call ->
            val user = call.user ?: return@route unauthorized
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            val store = call.stub.store
            val files = body.getAsJsonArray("lampiran")?.map { it.asJsonObject }.orEmpty().associate { text(it, "kodeJenisLampiran").orEmpty() to text(it, "temporaryUploadedfileName").orEmpty() }
            if (files.values.any { synchronized(store) { it !in store.nonPbbUploads } }) return@route refuse("Lampiran belum diunggah")
            createReport(call, user, call.params[0], body, files)
        }

        // ---- PPAT work areas (wilayah kerja PPAT) ----
        stub.route("GET", "$region/wilayah-kerja-ppat") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val status = filters(call).firstOrNull { it.first == "status" }?.third
            val keyword = call.query["keyword"].orEmpty()
            val list = synchronized(store) {
                store.ppatAreas.filter { "${it.kabupatenKotaId}" == call.params[0] && (status == null || "${it.status}" == status) &&
                    listOf(it.ppatName, it.skNumber, it.ppatEmail).any { t -> t.contains(keyword, true) } }.map(::ppatAreaJson)
            }
            page(list, call.query)
        }
        stub.route("GET", "$region/wilayah-kerja-ppat/(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            synchronized(store) { ppatArea(store, call)?.let(::ppatAreaJson) }?.let { ok(it) } ?: refuse("Data tidak ditemukan")
        }
        // The verifier's decision on a waiting request: approved with an officer code, or
        // rejected; a note either way.
        stub.route("PATCH", "$region/wilayah-kerja-ppat/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            if (user.roles.none { it.id == ROLE_VERIFY_PPAT }) return@route refuse("Bukan verifikator PPAT")
            val store = call.stub.store
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route refuse("Data tidak valid")
            val status = body.get("status")?.takeIf { !it.isJsonNull }?.asInt
            val code = text(body, "kodePpatMap")
            val note = text(body, "verificationNote")
            if (note.isNullOrBlank()) return@route refuse("Catatan wajib diisi")
            synchronized(store) {
                val area = ppatArea(store, call) ?: return@route refuse("Data tidak ditemukan")
                if (area.status != 4) return@route refuse("Permohonan sudah diverifikasi")
                when (status) {
                    VERIFIED -> if (store.ppatOfficers.none { it.kabupatenKotaId == area.kabupatenKotaId && it.kode == code }) return@route refuse("Kode pejabat tidak ditemukan")
                    3 -> {}
                    else -> return@route refuse("Status tidak valid")
                }
                area.status = status!!
                area.officerCode = if (status == VERIFIED) code else null
                area.note = note
                ok(ppatAreaJson(area))
            }
        }
        // An approved work area switched off (0) or on again (1).
        stub.route("PATCH", "$region/wilayah-kerja-ppat/(\\d+)/status") { call ->
            val user = call.user ?: return@route unauthorized
            if (user.roles.none { it.id == ROLE_VERIFY_PPAT }) return@route refuse("Bukan verifikator PPAT")
            val store = call.stub.store
            val status = call.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("status")?.asInt
            synchronized(store) {
                val area = ppatArea(store, call) ?: return@route refuse("Data tidak ditemukan")
                if (area.status != VERIFIED && area.status != 0 || (status != VERIFIED && status != 0)) return@route refuse("Status tidak dapat diubah")
                area.status = status!!
            }
            ok(true)
        }
        stub.route("GET", "$region/pejabat-ppat") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            ok(synchronized(store) { store.ppatOfficers.filter { "${it.kabupatenKotaId}" == call.params[0] } }
                .map { linkedMapOf("kodePejabat" to it.kode, "namaPejabat" to it.nama) })
        }
        // The PPAT (a user) with the profile the verifier reads.
        stub.route("GET", "/api/membership/fendador/users/i(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val area = synchronized(store) { store.ppatAreas.firstOrNull { "${it.ppatUserId}" == call.params[0] } } ?: return@route refuse("Pengguna tidak ditemukan")
            ok(linkedMapOf("id" to area.ppatUserId, "userName" to area.ppatEmail, "email" to area.ppatEmail, "fullName" to area.ppatName,
                "profiles" to listOf(
                    linkedMapOf("name" to "nameWithDegree", "rawValue" to area.ppatName + ", S.H., M.Kn."),
                    linkedMapOf("name" to "gender", "rawValue" to "1"),
                    linkedMapOf("name" to "nik", "rawValue" to area.ppatNik),
                    linkedMapOf("name" to "noTelp", "rawValue" to area.ppatPhone),
                )))
        }

        // ---- Reminders ----
        val notification = "/api/configurations/notification"
        stub.route("GET", notification) { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            ok(synchronized(store) { store.reminders.filter { "${it.kabupatenKotaId}" == call.query["kabupatenKotaId"] }.map(::reminderJson) })
        }
        stub.route("PUT", "$notification/insert") { call -> saveReminder(call, null) }
        stub.route("POST", "$notification/update") { call -> saveReminder(call, call.json?.asJsonObject?.get("id")?.asInt ?: 0) }
        stub.route("DELETE", "$notification/delete/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            if (user.roles.none { it.id == ROLE_REMINDERS }) return@route refuse("Tidak berhak mengubah pengingat")
            val store = call.stub.store
            ok(synchronized(store) { store.reminders.removeIf { "${it.id}" == call.params[0] } })
        }
    }

    /**
     * A refusal as the app's repositories read one: a reply with no data and the server's message,
     * which the screens show (an HTTP error status would only give them its status text).
     */
    private fun refuse(message: String) = BackendStub.Reply(200, linkedMapOf("code" to "400", "message" to message, "data" to null))

    /** Non-PBB objects for the tax object search (filter[] pairs on kabupatenKotaId, npwpd, identitasObjekPajak). */
    fun search(store: Store, filters: List<Pair<String, String>>): List<Map<String, Any?>> = synchronized(store) {
        if (filters.none { it.first.lowercase() == "npwpd" }) return emptyList()
        store.nonPbbObjects.filter { o ->
            filters.all { (field, value) ->
                when (field.lowercase()) {
                    "kabupatenkotaid" -> "${o.kabupatenKotaId}" == value
                    "npwpd" -> o.npwpd == value
                    "identitasobjekpajak" -> o.nopd == value
                    else -> false
                }
            }
        }.map { objectJson(it) }
    }

    private fun createReport(call: BackendStub.Call, user: Store.User, region: String, body: JsonObject, files: Map<String, String>): BackendStub.Reply {
        val store = call.stub.store
        val nopd = text(body, "identitasObjekPajak") ?: return refuse("NOPD wajib diisi")
        val year = body.get("tahun")?.asInt ?: return refuse("Tahun wajib diisi")
        val month = body.get("periode")?.asInt?.takeIf { it in 1..12 } ?: return refuse("Periode tidak valid")
        val turnover = amount(body, "omzet")?.takeIf { it.signum() > 0 } ?: return refuse("Omzet wajib diisi")
        val service = amount(body, "pendapatanService") ?: BigDecimal.ZERO
        synchronized(store) {
            val obj = store.nonPbbObjects.firstOrNull { "${it.kabupatenKotaId}" == region && it.nopd == nopd } ?: return refuse("Objek pajak tidak ditemukan")
            if (store.reportUsers.none { it.nopd == nopd && it.email.equals(user.email, true) && it.status == VERIFIED })
                return refuse("Anda belum terverifikasi sebagai pelapor objek pajak ini")
            // A period is reported once, unless the verifier sent its report back (status 6).
            if (store.nonPbbReports.any { it.nopd == nopd && it.year == year && it.month == month && it.status != 6 })
                return refuse("SPTPD periode ini sudah dilaporkan")
            val report = Store.NonPbbReport(store.ids.incrementAndGet(), store.ids.incrementAndGet(), obj.kabupatenKotaId, nopd, year, month,
                turnover, service, tax(store, obj, turnover, service), body.get("tiketKategoriId")?.asInt ?: 0, user.id)
            report.files.putAll(files)
            store.nonPbbReports.add(report)
            return ok(reportJson(store, report))
        }
    }

    private fun saveReminder(call: BackendStub.Call, id: Int?): BackendStub.Reply {
        val user = call.user ?: return unauthorized
        if (user.roles.none { it.id == ROLE_REMINDERS }) return refuse("Tidak berhak mengubah pengingat")
        val store = call.stub.store
        val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return refuse("Data tidak valid")
        val message = text(body, "message")?.takeIf { it.isNotBlank() } ?: return refuse("Pesan wajib diisi")
        val day = body.get("dayOfMonth")?.asInt?.takeIf { it in 1..28 } ?: return refuse("Tanggal tidak valid")
        val time = text(body, "time")?.let(::utcTime) ?: return refuse("Waktu tidak valid")
        val region = body.get("kabupatenKotaId")?.asInt ?: user.kabupatenKotaId
        synchronized(store) {
            val reminder = if (id == null) Store.Reminder(store.ids.incrementAndGet(), region, message, day, time).also { store.reminders.add(it) }
            else store.reminders.firstOrNull { it.id == id }?.apply { this.message = message; dayOfMonth = day; this.time = time }
                ?: return refuse("Pengingat tidak ditemukan")
            return ok(reminderJson(reminder))
        }
    }

    /**
     * A reminder's time as the app sends it, the time of day with its zone after it ("09:30:00",
     * "09:30:00UTC", "09:30:00+07:00"), kept in UTC as HH:mm:ss; null when it is none.
     */
    private fun utcTime(text: String): String? {
        val m = Regex("(\\d{2}:\\d{2}(?::\\d{2})?)(.*)").matchEntire(text.trim()) ?: return null
        val offset = when (val zone = m.groupValues[2]) {
            "", "Z", "UTC", "GMT" -> java.time.ZoneOffset.UTC
            else -> runCatching { java.time.ZoneOffset.of(zone) }.getOrNull() ?: return null
        }
        val local = runCatching { java.time.LocalTime.parse(m.groupValues[1]) }.getOrNull() ?: return null
        return java.time.OffsetTime.of(local, offset).withOffsetSameInstant(java.time.ZoneOffset.UTC).toLocalTime()
            .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"))
    }

    /** The tax of a report: (turnover + service revenue) x rate, less the region's stimulus share. */
    private fun tax(store: Store, obj: Store.NonPbbObject, turnover: BigDecimal, service: BigDecimal): BigDecimal =
        money(turnover.add(service).multiply(BigDecimal.valueOf(obj.rate)).multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(store.nonPbbStimulus))))

    private fun money(value: BigDecimal) = value.setScale(2, RoundingMode.HALF_UP)

    private fun text(body: JsonObject, key: String): String? = body.get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun amount(body: JsonObject, key: String): BigDecimal? = body.get(key)?.takeIf { !it.isJsonNull }?.asBigDecimal

    /** The filter[] values as (field, operator, value). */
    private fun filters(call: BackendStub.Call): List<Triple<String, String, String>> =
        call.exchange.requestURI.rawQuery.orEmpty().split('&').mapNotNull {
            val parts = it.split('=', limit = 2)
            if (URLDecoder.decode(parts[0], "UTF-8") != "filter[]") null
            else URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8").split('|').takeIf { f -> f.size == 3 }?.let { f -> Triple(f[0], f[1], f[2]) }
        }

    private fun objectOf(store: Store, r: Store.ReportUser) = store.nonPbbObjects.firstOrNull { it.kabupatenKotaId == r.kabupatenKotaId && it.nopd == r.nopd }

    private fun reportUser(store: Store, call: BackendStub.Call) =
        store.reportUsers.firstOrNull { "${it.kabupatenKotaId}" == call.params[0] && "${it.id}" == call.params[1] }

    private fun ppatArea(store: Store, call: BackendStub.Call) =
        store.ppatAreas.firstOrNull { "${it.kabupatenKotaId}" == call.params[0] && "${it.id}" == call.params[1] }

    /** The shape of the app's TaxObjectDao. */
    private fun objectJson(o: Store.NonPbbObject): LinkedHashMap<String, Any?> = linkedMapOf(
        "id" to o.id, "kabupatenKotaId" to o.kabupatenKotaId, "identitasObjekPajak" to o.nopd, "nopd" to o.nopd, "npwpd" to o.npwpd,
        "kodeJenisPajak" to o.kode, "namaJenisPajak" to o.jenis, "namaJenisPajakUsaha" to o.jenis, "namaObjekPajak" to o.name,
        "alamatObjekPajak" to o.address, "lokasiObjekPajak" to o.address, "nomorIdentitasWp" to o.npwpd, "namaWajibPajak" to o.ownerName,
        "alamatWp" to o.ownerAddress, "namaPemilik" to o.ownerName, "alamatPemilik" to o.ownerAddress, "jenisPajak" to 1,
        "statusObjekPajak" to o.status, "status" to o.status,
    )

    /**
     * A report user record with its object (so the app may read it as a TaxObjectDao, whose status
     * is then the record's verification status), its administrators and its attachments.
     */
    private fun reportUserJson(store: Store, r: Store.ReportUser): Map<String, Any?> {
        val json = objectOf(store, r)?.let(::objectJson) ?: linkedMapOf()
        json.putAll(linkedMapOf(
            "id" to r.id, "kabupatenKotaId" to r.kabupatenKotaId, "identitasObjekPajak" to r.nopd, "nopd" to r.nopd,
            "userEmail" to r.email, "nama" to r.name, "telepon" to r.phone, "status" to r.status, "note" to r.note,
            "isOwner" to (r.ownerId == null), "createdAt" to r.createdAt,
            "pengelolas" to store.reportUsers.filter { it.ownerId == r.id && it.status != REMOVED }.map { a ->
                linkedMapOf("id" to a.id, "kabupatenKotaId" to a.kabupatenKotaId, "userEmail" to a.email, "nama" to a.name,
                    "identitasObjekPajak" to a.nopd, "nopd" to a.nopd, "status" to a.status)
            },
            "fileLampirans" to r.files.map { (kode, file) -> fileJson(store, "user", r.kabupatenKotaId, kode, file) },
        ))
        return json
    }

    private fun reportJson(store: Store, r: Store.NonPbbReport): Map<String, Any?> {
        val json = store.nonPbbObjects.firstOrNull { it.nopd == r.nopd }?.let(::objectJson) ?: linkedMapOf()
        json.putAll(linkedMapOf(
            "id" to r.id, "ticketId" to r.ticketId, "kabupatenKotaId" to r.kabupatenKotaId, "nopd" to r.nopd, "tahun" to r.year,
            "periode" to r.month, "pelaporanKe" to 1, "omzet" to r.turnover, "pendapatanService" to r.service, "jumlahPajak" to r.tax,
            "status" to r.status, "tiketKategoriId" to r.categoryId,
            "fileLampirans" to r.files.map { (kode, file) -> fileJson(store, "report", r.kabupatenKotaId, kode, file) },
        ))
        return json
    }

    private fun fileJson(store: Store, kind: String, region: Int, kode: String, file: String) = linkedMapOf(
        "kodeJenisLampiran" to kode, "filePath" to file, "status" to 1,
        "namaJenisLampiran" to store.nonPbbAttachments.firstOrNull { it.kind == kind && it.kode == kode }?.nama,
        "kabupatenKotaId" to region,
    )

    private fun attachmentsJson(store: Store, kind: String, region: Int) = synchronized(store) {
        store.nonPbbAttachments.filter { it.kind == kind }.map {
            linkedMapOf("kabupatenKotaId" to region, "kodeJenisLampiran" to it.kode, "namaJenisLampiran" to it.nama,
                "templateFileName" to it.template, "status" to it.status)
        }
    }

    private fun ppatAreaJson(a: Store.PpatArea) = linkedMapOf(
        "id" to a.id, "kabupatenKotaId" to a.kabupatenKotaId, "nomorSuratPengangkatan" to a.skNumber, "tanggalSuratPengangkatan" to a.skDate,
        "verificationNote" to a.note, "kodePpatMap" to a.officerCode, "createdBy" to "${a.ppatUserId}", "namaPpat" to a.ppatName,
        "tanggalPengajuan" to a.createdAt, "status" to a.status, "createdAt" to a.createdAt,
        "fileLampirans" to a.files.map { (kode, file) -> linkedMapOf("kodeJenisLampiran" to kode, "namaJenisLampiran" to "SK Pengangkatan", "filePath" to file, "status" to 1) },
    )

    private fun reminderJson(r: Store.Reminder) = linkedMapOf(
        "id" to r.id, "kabupatenKotaId" to r.kabupatenKotaId, "type" to 1, "platformType" to 1, "message" to r.message,
        "dayOfMonth" to r.dayOfMonth, "time" to r.time, "status" to 1,
    )
}
