/*
 * Looks up user-facing error texts in the running application's string resources, through four
 * getters and aliases that delegate to them. Nothing is cached: each call or property read does a
 * fresh getString, so the application instance must already exist.
 */
package app.config2

import com.valdevel.core.ValdevelApp

object ErrorMessages {

    @JvmStatic
    fun getNoInternetMessage(): String {
        return ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_no_internet)
    }

    @JvmStatic
    fun getDataNotFoundMessage(): String {
        return ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_data_not_found)
    }

    @JvmStatic
    fun getNotLoggedInMessage(): String {
        return ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_not_yet_login)
    }

    @JvmStatic
    fun getDefaultErrorMessage(): String {
        return ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_something_went_wrong_please_try_again)
    }

    // The same messages under the other names that callers use.
    val defaultErrorMessage: String @JvmName("defaultErrorMessageValue") get() = getDefaultErrorMessage()
    val generalServerError: String @JvmName("generalServerErrorValue") get() = getDefaultErrorMessage()
    val notLoggedInMessage: String @JvmName("notLoggedInMessageValue") get() = getNotLoggedInMessage()
    val dataNotFoundMessage: String @JvmName("dataNotFoundMessageValue") get() = getDataNotFoundMessage()
    /**
     * Every alias returns the default, not-logged-in or data-not-found text; none returns the
     * no-internet one.
     */
    fun genericError(): String = getDefaultErrorMessage()
    fun defaultError(): String = getDefaultErrorMessage()
    fun defaultMessage(): String = getDefaultErrorMessage()
    fun general(): String = getDefaultErrorMessage()
    fun getUnauthorizedMessage(): String = getNotLoggedInMessage()
    fun unauthorized(): String = getNotLoggedInMessage()
    fun invalidResponse(): String = getDataNotFoundMessage()
    val sessionExpired: String @JvmName("sessionExpiredValue") get() = getNotLoggedInMessage()
    val unauthorizedMessage: String @JvmName("unauthorizedMessageValue") get() = getNotLoggedInMessage()
}
