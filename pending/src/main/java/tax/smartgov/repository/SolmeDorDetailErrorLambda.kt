package tax.smartgov.repository

import com.valdevel.component_base_domain.HttpError
import app.config2.ErrorMessages
import result.Failure

class SolmeDorDetailErrorLambda {

	/**
	 * Always returns the not-found Failure and never makes a request.
	 */
	suspend operator fun invoke(): Any {
		return Failure(
			HttpError(
				Throwable(
					ErrorMessages.getDataNotFoundMessage()
				)
			)
		)
	}
}
