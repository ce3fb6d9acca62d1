/*
 * Part of the backend stand-in (see BackendStub.kt): reads the text fields and files of a
 * multipart/form-data body, which is how the app sends tickets and attachments.
 */
package stub.server

import java.nio.charset.StandardCharsets

object Multipart {
    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)

    private fun parts(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        val text = String(body, StandardCharsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) return@mapNotNull null
            val headers = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            Part(name, file, part.substring(split + 4).removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1))
        }
    }

    /** Text parts by name; a file part gives its file name under its part name. */
    fun fields(contentType: String, body: ByteArray): Map<String, String> =
        parts(contentType, body).associate { it.name to (it.fileName ?: String(it.bytes, StandardCharsets.UTF_8)) }

    /** File parts by part name: the file's name and its bytes. */
    fun files(contentType: String, body: ByteArray): Map<String, Pair<String, ByteArray>> =
        parts(contentType, body).filter { it.fileName != null }.associate { it.name to (it.fileName!! to it.bytes) }
}
