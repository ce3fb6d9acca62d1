/*
 * Part of the backend stand-in (see BackendStub.kt): reads the text fields and files of a
 * multipart/form-data body, which is how the app sends tickets, attachments and blog posts.
 */
package stub.server

import java.nio.charset.StandardCharsets

object Multipart {
    /** A file part: the file's name and its bytes. */
    class FilePart(val fileName: String, val bytes: ByteArray)

    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)

    /** Text parts by name; a file part gives its file name under its part name. */
    fun fields(contentType: String, body: ByteArray): Map<String, String> =
        parts(contentType, body).associate { it.name to (it.fileName ?: String(it.bytes, StandardCharsets.UTF_8)) }

    /** File parts by name. */
    fun files(contentType: String, body: ByteArray): Map<String, FilePart> =
        parts(contentType, body).filter { it.fileName != null }.associate { it.name to FilePart(it.fileName!!, it.bytes) }

    private fun parts(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        // ISO-8859-1 maps each byte to one char, so a part's text gives back its bytes exactly.
        val text = String(body, StandardCharsets.ISO_8859_1)
        val result = mutableListOf<Part>()
        for (part in text.split("--$boundary")) {
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) continue
            val headers = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val value = part.substring(split + 4).removeSuffix("\r\n")
            result.add(Part(name, file, value.toByteArray(StandardCharsets.ISO_8859_1)))
        }
        return result
    }
}
