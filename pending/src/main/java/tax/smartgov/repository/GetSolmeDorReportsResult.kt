package tax.smartgov.repository

import app.config2.ErrorMessages
import result.Loading

class GetSolmeDorReportsResult {
    /**
     * Always returns Loading, carrying the no-internet message as its payload.
     */
    operator fun invoke() = Loading(ErrorMessages.getNoInternetMessage())
}
