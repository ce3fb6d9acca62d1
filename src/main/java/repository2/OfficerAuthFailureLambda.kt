/*
 * Builds a Failure whose message is the localized officer-authentication-failed string, read from
 * the application instance's resources.
 */
package repository2

import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import app.config2.ErrorStringIds
import result.Failure

internal fun OfficerAuthFailureLambda(): Failure<Any?> {
    return Failure(
        HttpError(
            Throwable(
                ValdevelApp.Companion.getApplicationInstance().getString(ErrorStringIds.error_message_officer_failed_auth)
            )
        )
    )
}
