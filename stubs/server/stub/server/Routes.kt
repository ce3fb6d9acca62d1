/*
 * Part of the backend stand-in (see BackendStub.kt): the endpoints, as the app calls them. Paths
 * under /ticket/ are the ticket API (preference URL_TARGET_SMARTGOV_LITE), paths under /api/ the
 * main API (preference URL_TARGET_FENDADOR_API).
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized

object Routes {
    const val TICKET = "/ticket/"
    const val MAIN = "/api/"


    fun install(stub: BackendStub) {
        // The store is read on each call: TestBackend.reset() puts a new one in the stub.
        LoginRoutes.install(stub)
        HomeRoutes.install(stub)
        KioskRoutes.install(stub)
        TicketRoutes.install(stub)
        TicketRoutes.installWorkflow(stub)
        TaxRoutes.install(stub)
        PaymentRoutes.install(stub)
        CreateRoutes.install(stub)
        ContentRoutes.install(stub)
        PushRoutes.install(stub)
        NonPbbRoutes.install(stub)
        CitizenRoutes.install(stub)
        InfoRoutes.install(stub)

        stub.route("POST", "/api/membership/auth/login") { call ->
            val body = call.json?.asJsonObject
            val userName = body?.get("userIdentifier")?.asString.orEmpty()
            val password = body?.get("password")?.asString.orEmpty()
            // A locked-out account may not sign in: 401, on which the app ends any session it holds.
            if (stub.store.account(userName)?.isLockedOut == true) return@route unauthorized
            val token = stub.store.login(userName, password) ?: return@route fail(400, "Wrong username or password")
            ok(linkedMapOf("accessToken" to token, "expiresIn" to 86400, "tokenType" to "Bearer"))
        }

        // The signed-in user; profile 4 holds the region, profile 5 the officer (pegawai) id.
        stub.route("PATCH", "/api/membership/users/me") { call ->
            val user = call.user ?: return@route unauthorized
            ok(userJson(user))
        }

        stub.route("GET", "/api/references/kabupaten-kota/(\\d+)/pegawai/(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val officer = stub.store.officers.firstOrNull {
                it.kabupatenKotaId == call.params[0].toInt() && it.id == call.params[1].toInt()
            }
            if (officer == null) fail(404, "Officer not found") else ok(officerJson(officer))
        }

        // The officer's administration (TU) assignment: valid while its end date lies ahead.
        stub.route("GET", "/ticket/pegawai/(\\d+)/tata-usaha") { call ->
            if (call.user == null) return@route unauthorized
            val officer = stub.store.officers.firstOrNull { it.id == call.params[0].toInt() }
            if (officer == null) fail(404, "Officer not found")
            else {
                val now = System.currentTimeMillis()
                val day = 86_400_000L
                ok(linkedMapOf(
                    "Id" to officer.id, "OpdId" to officer.dinasId, "PegawaiId" to officer.id,
                    "TanggalAwalBerlaku" to now - 30 * day,
                    "TanggalAkhirBerlaku" to if (officer.isTu) now + 365 * day else now - day,
                ))
            }
        }
    }

    fun userJson(user: Store.User): Map<String, Any?> = linkedMapOf(
        "id" to user.id, "userName" to user.userName, "email" to user.email, "fullName" to user.fullName,
        "roles" to user.roles.map { linkedMapOf("id" to it.id, "name" to it.name, "description" to it.description) },
        "profiles" to listOfNotNull(
            linkedMapOf("id" to 4, "name" to "kabupaten_kota_id", "description" to "Region", "rawValue" to "${user.kabupatenKotaId}", "valueType" to "int"),
            user.officerId?.let { linkedMapOf("id" to 5, "name" to "pegawai_id", "description" to "Officer", "rawValue" to "$it", "valueType" to "int") },
        ),
        "isActive" to true, "isLockedOut" to user.isLockedOut, "isDeleted" to false,
    )

    fun officerJson(officer: Store.Officer): Map<String, Any?> = linkedMapOf(
        "id" to officer.id, "kabupatenKotaId" to officer.kabupatenKotaId, "nip" to officer.nip,
        "nama" to officer.name, "email" to officer.email, "description" to null, "status" to 1,
        "detailsPegawais" to linkedMapOf(
            "pegawaiId" to officer.id, "opdId" to officer.dinasId, "jabatanId" to officer.jabatanId,
            "opds" to linkedMapOf("id" to officer.dinasId, "nama" to officer.dinas, "tipe" to 1),
            "jabatans" to linkedMapOf("id" to officer.jabatanId, "nama" to officer.jabatan, "suratKeputusanId" to 1),
            "divisis" to linkedMapOf("id" to officer.divisiId, "name" to officer.divisi),
        ),
    )
}
