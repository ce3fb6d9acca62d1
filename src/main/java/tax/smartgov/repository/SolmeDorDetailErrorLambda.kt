/*
 * Always returns a Failure carrying the data-not-found message, without making any request or
 * doing other work.
 */
package tax.smartgov.repository

import com.valdevel.component_base_domain.HttpError
import app.config2.ErrorMessages
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import result.Failure
import result.Result

class SolmeDorDetailErrorLambda {

	suspend operator fun invoke(): Result<TaxObjectDomainDao> {
		return Failure(
			HttpError(
				Throwable(
					ErrorMessages.getDataNotFoundMessage()
				)
			)
		)
	}
}
