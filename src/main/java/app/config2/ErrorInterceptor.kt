/*
 * Screens every OkHttp call and either passes the response on with its body rebuilt or replaces it
 * with a synthetic failure from errorResponse. intercept checks connectivity and cancellation
 * first, then forces a JSON Content-Type and reads the body into a string. It rejects empty text,
 * HTML pages, a fixed permission-denied payload and bodies whose BaseApiDao view reports errors.
 * parseErrorMessage turns error text into a readable message, which errorResponse places in the
 * status line.
 */
package app.config2

import app.connectivity.ConnectivityChecker
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.readBomAsCharset
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ErrorInterceptor : Interceptor, KoinComponent {

    /**
     * Koin resolves this on first use, so a ConnectivityChecker definition must exist before the
     * first request.
     */
    private val networkChecker: ConnectivityChecker by inject()

    override fun intercept(chain: Interceptor.Chain): Response {

        // No internet or canceled request
        if (!networkChecker.isConnected() || chain.call().isCanceled()) {
            return errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
        }

        return try {
            val builder = chain.request().newBuilder()
            // header() replaces any Content-Type already on the request instead of adding a second
            // one.
            builder.header("Content-Type", "application/json")

            val response = chain.proceed(builder.build())

            val body = response.body
            if (body == null) {
                errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
            } else {

                var stringResult: String
                val contentType: MediaType?

                body.source().use { source ->
                    contentType = body.contentType()
                    // The charset comes from Content-Type, else UTF-8; a byte-order mark at the
                    // start of the body overrides both.
                    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    stringResult = source.readString(source.readBomAsCharset(charset))
                }

                var returnCode = response.code

                when {

                    stringResult.isEmpty() -> {
                        errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
                    }

                    // WebError is in html formated
                    stringResult.contains("!DOCTYPE") || stringResult.contains("<html") || stringResult.contains("<b>Fatal error</b>") -> {
                        errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
                    }

                    // Success
                    else -> {

                        // if not unauthorized and a message exists
                        if (response.code != 401 && stringResult.contains("\"message\"")) {
                            // Example: a 500 reply with body {"message":"x"} leaves as 200, so
                            // downstream success checks pass and the body's own fields decide; a
                            // 401 keeps its code.
                            returnCode = 200
                        }

                        // no permission
                        if ("{\"data\":false,\"message\":\"You dont have permission\"}" == stringResult) {
                            errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
                        } else {
                            // success return

                            try {
                                // A body that doesn't parse as BaseApiDao throws here; the catch
                                // prints it and the response passes through below.
                                val baseDaoObject = ValdevelApp.gson.fromJson(stringResult, BaseApiDao::class.java)
                                if (baseDaoObject != null) {
                                    if (baseDaoObject.errors != null && baseDaoObject.errors!!.size > 0) {
                                        // This return exits intercept at once; the first entry of
                                        // a non-empty errors list supplies the text.
                                        return errorResponse(chain, parseErrorMessage(baseDaoObject.errors!![0].message))
                                    } else if (stringResult.contains("Web-API", true) && stringResult.contains("failed", true)) {
                                        return errorResponse(chain, parseErrorMessage(baseDaoObject.message))
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }



                            try {

                                // use closed the original source above, so the body is rebuilt
                                // from the string with the original media type, which may be null.
                                val newBody = (stringResult).toResponseBody(contentType)

                                response.newBuilder()
                                    .code(returnCode)
                                    .body(newBody)
                                    .build()

                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
                            }
                        }
                    }
                }

            }//end of else
        } catch (e: Exception) {
            // Exceptions from proceed, including I/O failures, become the default-message error
            // response instead of propagating.
            e.printStackTrace()
            errorResponse(chain, ErrorMessages.getDefaultErrorMessage())
        }
    }

    companion object {
        /**
         * Example: 'failed: {"message":"Not found"} at x' is cut after {"message" and at the next
         * }, rebuilt as {"message":"Not found"} and parsed to 'Not found'. Other text is returned
         * as it is; null gives the default message.
         */
        private fun parseErrorMessage(pMessage: String?): String {
            var result = ErrorMessages.getDefaultErrorMessage()

            pMessage?.let { message ->
                if (message.contains("{\"message\"") && message.contains("}")) {
                    var temp: List<String> = message.split("{\"message\"")
                    temp = temp[1].split("}")
                    val autoCorrectJSONString = "{\"message\"${temp[0]}}"

                    // Gson throws on malformed rebuilt JSON; both callers sit inside a try, so in
                    // that case the original response passes through.
                    val baseDaoObject = ValdevelApp.gson.fromJson(autoCorrectJSONString, BaseApiDao::class.java)
                    result = baseDaoObject?.message ?: ErrorMessages.getDefaultErrorMessage()

                } else {
                    result = message
                }
            } ?: run {
                result = ErrorMessages.getDefaultErrorMessage()
            }

            return result
        }

        ///////  Shortcut For Build Response  ///////
        private fun errorResponse(chain: Interceptor.Chain, message: String): Response {
            // The text travels only as the status message; the body is empty and code 666 lies
            // outside 200..299, so isSuccessful is false for it downstream.
            val errorResponseObject = BaseApiDao<Any>()

            errorResponseObject.message = message

            // bisa juga di buat error 401 << UNAUTHORIZED

            return Response.Builder()
                .protocol(Protocol.HTTP_2)
                .code(666)
                .request(chain.request())
                .message(message)
                .body("".toResponseBody(null))
                .build()
        }
    }

}
