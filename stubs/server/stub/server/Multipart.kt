/*
 * Part of the backend stand-in (see BackendStub.kt): reads the text fields and file names of a
 * multipart/form-data body, which is how the app sends tickets and attachments.
 */
package stub.server

import java.nio.charset.StandardCharsets

object Multipart {
    /** Text parts by name; a file part gives its file name under its part name. */
    fun fields(contentType: String, body: ByteArray): Map<String, String> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, StandardCharsets.ISO_8859_1)
        val result = linkedMapOf<String, String>()
        for (part in text.split("--$boundary")) {
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) continue
            val headers = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val value = part.substring(split + 4).removeSuffix("\r\n")
            result[name] = file ?: String(value.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
        }
        return result
    }
}
