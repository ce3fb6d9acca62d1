/*
 * Implements DomainApi by forwarding each call to one GovernmentApiService method and returning
 * its result unchanged. No call is caught, so exceptions from the service reach the caller.
 * Resource values carry whatever success or error the service built. Several methods reach a
 * service method with a different name, such as checkStatus reaching updateStatus, so the service
 * side shows what a call really does.
 */
package domain

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import app.remote.GovernmentApiService
import resource.Resource

class DomainApiDelegate(val api: GovernmentApiService) : DomainApi {
    override suspend fun fetchReference(reference: String): Resource<String> = api.fetchTicketByCode(reference)
    /**
     * Because generics are erased, the cast passes for any ArrayList at run time. A non-Int
     * element fails only when something uses it as an Int.
     */
    override suspend fun submitTicketForm(id: Int, files: ArrayList<*>, note: String, items: List<*>, status: Int): Any? = api.submitDisposition(id, files as ArrayList<Int>, note, items, status)
    /**
     * The first createDisposition argument is always 1 here, so callers of createTicketDraft
     * cannot set it.
     */
    override suspend fun createTicketDraft(code: String, categoryId: Int, dinasId: Int, parentId: Int?): Any? = api.createDisposition(1, code, categoryId, dinasId, parentId)
    override suspend fun checkStatus(id: Int): Resource<BooleanDomainDao> = api.updateStatus(id)
    override suspend fun updateTicketStatus(id: Int, status: String, paths: List<String>, note: String, handler: String, updatedBy: String): Resource<BooleanDomainDao> = api.updateDispositionDetail(id, status, paths, note, handler, updatedBy)
    override suspend fun fetchAuthToken(code: String): Resource<String> = api.fetchPaymentCode(code)
    override suspend fun fetchTndData(id: Int, code: String, date: String): Resource<BogorTndDomainDao> = api.getBogorTnd(id, code, date)
    override suspend fun checkDocument(id: Int, code: String, date: String): Resource<BooleanDomainDao> = api.verifyTicket(id, code, date)
    override suspend fun confirmTicket(id: Int, paymentId: Int?): Resource<BooleanDomainDao> = api.cancelTicket(id, paymentId)
    override suspend fun fetchDispositionCategories(): Resource<List<DispositionCategoryDomainDao>> = api.getDispositionCategories()
    override suspend fun createTicket(id: Int, form: FormBuilderResultDomainDao): Resource<CreateTicketDomainDao> = api.createTicket(id, form)
    override suspend fun submitFormData(id: Int, note: String, items: List<*>, status: Int, paymentId: Int?): Any? = api.submitTicketForm(id, note, items, status, paymentId)
    override suspend fun updateFormFields(id: Int, note: String, paths: List<String>, handler: String): Resource<BooleanDomainDao> = api.updateFormField(id, note, paths, handler)
    override suspend fun fetchDinasList(): Resource<List<DinasDomainDao>> = api.getDinasList()
    override suspend fun submitWithFlag(id: Int, note: String, items: List<*>, status: Int, flag: Boolean, paymentId: Int?): Any? = api.saveDraft(id, note, items, status, flag, paymentId)
    override suspend fun fetchOfficer(): Resource<OfficerDomainDao> = api.getOfficer()
    override suspend fun fetchStringById(id: Int): Resource<String> = api.getPaymentStatus(id)
    override suspend fun getPegawaiList(query: String, unikId: Int, pegawaiId: Int, category: Int?): Resource<List<OfficerDomainDao>> =
        api.getPegawaiList(query, unikId, pegawaiId, category)
}
