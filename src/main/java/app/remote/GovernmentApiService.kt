/*
 * Declares, without implementing them, the suspend operations for ticket, disposition, officer,
 * form and payment data. Most calls return a Result wrapping a domain object, a list, a boolean
 * wrapper or a String. saveDraft and submitTicketForm return Any?, and submitDisposition and
 * createDisposition return Any, so callers of these four must check the type of what comes back
 * themselves.
 */
package app.remote

import result.Result
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao

interface GovernmentApiService {
    suspend fun getDinasList(): Result<List<DinasDomainDao>>
    suspend fun getDispositionCategories(): Result<List<DispositionCategoryDomainDao>>
    /**
     * The username and password are passed as plain strings on each call.
     */
    suspend fun getBogorTnd(dinasId: Int, username: String, password: String): Result<BogorTndDomainDao>
    suspend fun getOfficer(): Result<OfficerDomainDao>
    /**
     * date and time are Strings; the signature fixes no format for them.
     */
    suspend fun verifyTicket(dispositionCategoryId: Int, date: String, time: String): Result<BooleanDomainDao>
    suspend fun createTicket(dataCounter: Int, formBuilderResultDomainDao: FormBuilderResultDomainDao): Result<CreateTicketDomainDao>
    suspend fun fetchTicketByCode(tndType: String): Result<String>
    suspend fun fetchPaymentCode(ticketCode: String): Result<String>
    /**
     * bpuId may be null.
     */
    suspend fun cancelTicket(ticketId: Int, bpuId: Int?): Result<BooleanDomainDao>
    /**
     * Takes the same arguments as submitTicketForm plus callerApp; paymentGroupId may be null in
     * both.
     */
    suspend fun saveDraft(dataCounter: Int, formSession: String, answers: List<ParsedForm>, formId: Int, callerApp: Boolean, paymentGroupId: Int?): Any?
    suspend fun submitTicketForm(dataCounter: Int, formSession: String, answers: List<ParsedForm>, formId: Int, paymentGroupId: Int?): Any?
    suspend fun submitDisposition(ticketId: Int, selectedOfficerIds: ArrayList<Int>, note: String, pics: List<ParsedForm>, modified: Int): Any
    /**
     * modified is nullable here but not in submitDisposition.
     */
    suspend fun createDisposition(dinasId: Int, dinasName: String, piDinasId: Int, categoryId: Int, modified: Int?): Any
    suspend fun updateFormField(ticketId: Int, formSession: String, changedSections: List<String>, areaConcerning: String): Result<BooleanDomainDao>
    suspend fun updateStatus(ticketId: Int): Result<BooleanDomainDao>
    suspend fun getPaymentStatus(ticketId: Int): Result<String>
    suspend fun getPegawaiList(query: String, unikId: Int, pegawaiId: Int, category: Int?): Result<List<OfficerDomainDao>>
    /**
     * paymentGroupId is a String here but an Int? in the form calls, so callers must convert it.
     */
    suspend fun updateDispositionDetail(ticketId: Int, formSession: String, changedSections: List<String>, paymentGroupId: String, status: String, note: String): Result<BooleanDomainDao>
}
