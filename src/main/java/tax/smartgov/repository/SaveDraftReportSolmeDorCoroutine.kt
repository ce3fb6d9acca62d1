package tax.smartgov.repository

import result.Success

/**
 * Takes no arguments and sends no request. Callers always receive Success(true).
 */
suspend fun SaveDraftReportSolmeDorCoroutine(): Any {
        // Saving a draft is not implemented; always reports success
        return Success(true)
    }
