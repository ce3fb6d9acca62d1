/*
 * Runs the element-file upload for one ticket through the repository's callPostElementFile, which
 * gets the repository's cache store, its ticket API, the stored result id and the ticket data, and
 * hands back that Result.
 */
package app.garrodor.repository

import result.Result
import app.resource.Success
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao

/**
 * Uploads the element files of [createTicketDao] through the repository companion and returns its result.
 */
internal class CreateTicketPostCoroutine(
    private val dispatcher: SmartgovLiteRepositoryImpl,
    private val resultId: Int,
    private val createTicketDao: CreateTicketDomainDao
) {

    suspend operator fun invoke(): Result<*> {
        val dispatcherProvider = dispatcher.getCacheStore()
        val data = SmartgovLiteRepositoryImpl.callPostElementFile(
            dispatcherProvider,
            dispatcher.ticketApi,
            resultId,
            createTicketDao
        )
        if (data is Success<*>) {
            data.value as CreateTicketDomainDao
        }
        // Success or not, the Result is returned exactly as the call produced it.
        return data
    }
}
