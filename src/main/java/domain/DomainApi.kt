/*
 * Declares the suspend calls the domain layer uses for tickets, dispositions, payments, form
 * fields, dinas lists and officer lookups. Most of them return a Resource. The four create and
 * submit calls return Any?, so callers must check the result type themselves. DomainApiDelegate
 * implements each call as one GovernmentApiService request.
 */
package domain

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import resource.Resource

interface DomainApi {
    suspend fun fetchReference(reference: String): Resource<String>
    /**
     * DomainApiDelegate casts files to ArrayList<Int> without a check, so callers should pass only
     * Int elements.
     */
    suspend fun submitTicketForm(
        id: Int,
        files: ArrayList<*>,
        note: String,
        items: List<*>,
        status: Int
    ): Any?
    suspend fun createTicketDraft(code: String, categoryId: Int, dinasId: Int, parentId: Int?): Any?
    suspend fun checkStatus(id: Int): Resource<BooleanDomainDao>
    suspend fun updateTicketStatus(id: Int, status: String, paths: List<String>, note: String, handler: String, updatedBy: String): Resource<BooleanDomainDao>
    /**
     * Served by GovernmentApiService.fetchPaymentCode in DomainApiDelegate.
     */
    suspend fun fetchAuthToken(code: String): Resource<String>
    suspend fun fetchTndData(id: Int, code: String, date: String): Resource<BogorTndDomainDao>
    suspend fun checkDocument(id: Int, code: String, date: String): Resource<BooleanDomainDao>
    /**
     * Served by GovernmentApiService.cancelTicket in DomainApiDelegate; paymentId may be null.
     */
    suspend fun confirmTicket(id: Int, paymentId: Int?): Resource<BooleanDomainDao>
    suspend fun fetchDispositionCategories(): Resource<List<DispositionCategoryDomainDao>>
    suspend fun createTicket(id: Int, form: FormBuilderResultDomainDao): Resource<CreateTicketDomainDao>
    suspend fun submitFormData(id: Int, note: String, items: List<*>, status: Int, paymentId: Int?): Any?
    suspend fun updateFormFields(id: Int, note: String, paths: List<String>, handler: String): Resource<BooleanDomainDao>
    suspend fun fetchDinasList(): Resource<List<DinasDomainDao>>
    suspend fun submitWithFlag(id: Int, note: String, items: List<*>, status: Int, flag: Boolean, paymentId: Int?): Any?
    suspend fun fetchOfficer(): Resource<OfficerDomainDao>
    suspend fun fetchStringById(id: Int): Resource<String>
    /** The officers a ticket can be forwarded to: by name, without one officer, of one OPD when category is above 0. */
    suspend fun getPegawaiList(query: String, unikId: Int, pegawaiId: Int, category: Int?): Resource<List<OfficerDomainDao>>
}
