/*
 * Part of the backend stand-in (see BackendStub.kt): the endpoints of the officer login beyond the
 * sign-in itself (Routes.kt). Installed from Routes.install.
 */
package stub.server

import stub.server.BackendStub.Companion.page

object LoginRoutes {

    fun install(stub: BackendStub) {
        // The application modules with the local governments (regions) that hold each one, in the
        // shape of the app's ApplicationModuleDao / LocalGovtDao. Reference data: no sign-in needed.
        // Query: sort[] ("name", "code" or "id", "-" before it for descending), page[number],
        // page[size].
        stub.route("GET", "/api/references/application-modules") { call ->
            val store = stub.store
            val modules = synchronized(store) {
                store.regions.flatMap { region -> region.modules.map { it to region } }
                    .groupBy { (module, _) -> module.code }
                    .map { (_, holders) ->
                        val module = holders.first().first
                        linkedMapOf(
                            "id" to module.id, "code" to module.code, "name" to module.name, "description" to null,
                            "kabupatenKota" to holders.map { (_, region) ->
                                linkedMapOf("clientId" to region.id, "clientName" to region.name,
                                    "kabupatenKotaId" to region.kabupatenKotaId, "status" to 1)
                            },
                        )
                    }
            }
            val sort = call.query["sort[]"].orEmpty()
            val key = sort.removePrefix("-")
            val sorted = if (key in setOf("name", "code", "id")) {
                val asc = modules.sortedWith(compareBy { it[key] as Comparable<Any>? })
                if (sort.startsWith("-")) asc.reversed() else asc
            } else modules
            page(sorted, call.query)
        }
    }
}
