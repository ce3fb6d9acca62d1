/*
 * Stand-in for the app's backend (the ticket API and the main API), which can't be had here: a
 * small HTTP server on 127.0.0.1 with in-memory state. It answers only the endpoints that the app
 * calls, from real state (what is created can be listed, read and updated; logins check the stored
 * users). The tests and the README's start command start it and point the app's two base-URL
 * preferences (URL_TARGET_SMARTGOV_LITE, URL_TARGET_FENDADOR_API) at it.
 */
package stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class BackendStub(port: Int = 0, var store: Store = Store.seeded()) {

    /** One request as the handlers see it. */
    class Call(val exchange: HttpExchange, val params: List<String>, val stub: BackendStub) {
        val method: String get() = exchange.requestMethod
        val body: ByteArray by lazy { exchange.requestBody.readBytes() }
        val query: Map<String, String> by lazy { parseForm(exchange.requestURI.rawQuery) }
        val json: JsonElement? by lazy {
            val text = String(body, StandardCharsets.UTF_8)
            if (text.isBlank()) null else runCatching { JsonParser.parseString(text) }.getOrNull()
        }
        /** The file parts of a multipart body, by part name. */
        val files: Map<String, Multipart.FilePart> by lazy {
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("multipart/form-data")) Multipart.files(type, body) else emptyMap()
        }
        val form: Map<String, String> by lazy {
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            when {
                type.startsWith("multipart/form-data") -> Multipart.fields(type, body)
                type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body, StandardCharsets.UTF_8))
                else -> emptyMap()
            }
        }

        /** The user whose bearer token the request carries, or null. */
        val user: Store.User? get() {
            val auth = exchange.requestHeaders.getFirst("Authorization") ?: return null
            return stub.store.userByToken(auth.substringAfter(" ").trim())
        }
    }

    /** A body of bytes (a page, a file) goes out as it is, under contentType; anything else as JSON. */
    class Reply(val status: Int, val body: Any?, val contentType: String = "application/json; charset=utf-8")

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /**
     * Every request the server answered, as "METHOD /path", for tests to look at: a copy-on-write
     * list, so a test can go through it while the server's threads add to it.
     */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** What the app's preference URL_TARGET_SMARTGOV_LITE (the ticket API) points at. */
    val ticketApiUrl: String get() = baseUrl + Routes.TICKET.trimStart('/')

    /** What the app's preference URL_TARGET_FENDADOR_API (the main API) points at. */
    val mainApiUrl: String get() = baseUrl + Routes.MAIN.trimStart('/')

    init {
        Routes.install(this)
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes.add(Route(method, Regex(pattern), handler))
    }

    fun start(): BackendStub = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.replace(Regex("/{2,}"), "/").trimEnd('/')
        requests.add("${exchange.requestMethod} $path")
        val reply = try {
            val match = routes.firstNotNullOfOrNull { route ->
                if (route.method != exchange.requestMethod) null
                else route.pattern.matchEntire(path)?.let { route to it }
            }
            if (match == null) {
                fail(404, "Not found: ${exchange.requestMethod} $path")
            } else {
                val (route, result) = match
                val params = result.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
                route.handler(Call(exchange, params, this))
            }
        } catch (e: Exception) {
            fail(500, e.toString())
        }
        val bytes = reply.body as? ByteArray ?: gson.toJson(reply.body).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** The envelope the app's BaseApiDao reads: code, message, data, count. */
        fun ok(data: Any?, message: String = "Success", count: Int? = null): Reply =
            Reply(200, linkedMapOf("code" to "200", "message" to message, "data" to data, "count" to (count ?: 0)))

        /** One page of the list by page[number] (from 1) and page[size] (all when absent), with its full count. */
        fun <T> page(list: List<T>, query: Map<String, String>): Reply {
            val size = query["page[size]"]?.toIntOrNull()?.takeIf { it > 0 } ?: list.size.coerceAtLeast(1)
            val page = query["page[number]"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            return ok(list.drop((page - 1) * size).take(size), count = list.size)
        }

        /** No valid token: 401, on which the app ends the session it holds. */
        val unauthorized = Reply(401, linkedMapOf("code" to "401", "message" to "Unauthorized"))

        fun fail(status: Int, message: String): Reply =
            Reply(status, linkedMapOf("code" to status.toString(), "message" to message, "data" to null))

        fun parseForm(text: String?): Map<String, String> =
            if (text.isNullOrEmpty()) emptyMap()
            else text.split('&').filter { it.isNotEmpty() }.associate {
                val parts = it.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }

        /** Runs the server until the process ends, on the port of -Dstub.port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub((args.firstOrNull() ?: System.getProperty("stub.port", "8080")).toInt()).start()
            println("Backend stand-in: ticket API ${stub.ticketApiUrl}, main API ${stub.mainApiUrl}")
            Thread.currentThread().join()
        }
    }
}
