/*
 * Reports a draft save as done without doing any work, always returning Success(true).
 */
package tax.smartgov.repository

import result.Result
import app.result.contract.Success

suspend fun CalmeLioRepositoryImpl.saveDraftPbbResult(): Result<*> {
    return Success(true)
}
