/*
 * Builds the text parts of a multipart request through TicketApiUrls, and strips the 360 viewer
 * address back off media answers. For example, with base B, "B360/image/a.jpg?view=360" becomes
 * "a.jpg". A value with the prefix but no parameter loses only the prefix, and null stays null.
 */
package app.ticket.api

import okhttp3.RequestBody

/**
 * The multipart values of the ticket's form answers (createTicketFormResultMapper): the text parts
 * are TicketApiUrls', and a 360 image or video answer is sent as the media's own path.
 */
object ApiUrls {
    /** Address of the 360 image viewer on the main API, and its parameter. */
    val IMAGE_360_URL: String get() = TicketApiUrls.baseUrl + "360/image/"
    const val IMAGE_360_PARAM = "?view=360"

    /** Address of the 360 video viewer on the main API, and its parameter. */
    val VIDEO_360_URL: String get() = TicketApiUrls.baseUrl + "360/video/"
    const val VIDEO_360_PARAM = "?view=360"

    fun createPartFromValue(value: Int): RequestBody = TicketApiUrls.textRequestBody(value)

    /**
     * A null answer is sent as an empty text part rather than left out.
     */
    fun createPartFromString(value: String?): RequestBody = TicketApiUrls.textRequestBodyOf("" + (value ?: ""))

    /**
     * Takes the viewer's address and parameter off an answer that holds them; any other answer
     * (a date or a time, which the form builder also numbers 7 and 8) is returned as it is.
     */
    fun formatMediaValue(value: String?, url: String, param: String): String? =
        if (value != null && value.startsWith(url)) value.removePrefix(url).removeSuffix(param) else value
}
