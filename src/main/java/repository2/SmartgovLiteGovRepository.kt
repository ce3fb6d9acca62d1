/*
 * Declares suspend calls that each return a Result. Forward, pause and reject take their form
 * fields as a map of request bodies plus optional file parts. Update takes one body and the ticket
 * id, and sign takes only ids.
 */
package repository2

import com.valdevel.component_base_domain.BooleanDomainDao
import okhttp3.MultipartBody
import okhttp3.RequestBody
import result.Result

/** The ticket actions of the officer screens that carry attachments. */
interface SmartgovLiteGovRepository {
    suspend fun callForwardTicket(formParts: HashMap<String, RequestBody>, attachments: List<MultipartBody.Part>?): Result<BooleanDomainDao>
    suspend fun pauseTicket(formParts: HashMap<String, RequestBody>, attachments: List<MultipartBody.Part>?): Result<Boolean>
    suspend fun callRejectTicket(formParts: HashMap<String, RequestBody>, attachments: List<MultipartBody.Part>?): Result<BooleanDomainDao>
    suspend fun updateTicket(body: RequestBody, ticketId: Int): Result<Boolean>
    suspend fun callSignTicket(ticketId: Int, signNameFlowChecklist: Int?): Result<BooleanDomainDao>
}
