package repository2

import app.config2.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import result.Failure

// Returns a failure carrying the "no valid data" message.
internal class CallDinasFallbackContinuation {
    operator fun invoke(): Failure {
                        // This takes no input, so every call gives the same failure.
                        return  Failure(HttpError(Throwable(ErrorMessages.noValidData)))
    }

}
