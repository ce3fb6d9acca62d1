/*
 * Submits a ticket disposition to the chosen officers. It collects the officers' ids and names and
 * builds a note from the stored user data, the purpose and an optional WhatsApp contact. It then
 * resolves a category id and calls submitTicketForm. Loading, success and error are all posted on
 * model.deleteResult, and the success data is cast to BooleanDomainDao.
 */
package app.request

import android.text.TextUtils
import app.resources.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.session.UserSession
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.Locale

suspend fun callDispositionTicketCoroutine(
    model: DetailRequestViewModel,
    id: List<OfficerDomainDao>,
    purpose: String?,
    contactWhatsapp: String?,
    dispositionCategoryIndex: Int,
    ticketId: Int,
    files: List<String>,
)
{

    androidx.viewpager2.adapter.LoadingStates.postLoading(model.deleteResult)
    delay(100)
    val pegawaiIds = ArrayList<Int>()
    val names = ArrayList<String?>()
    // Every officer's pegawaiId is added, but a name is added only when it is non-null. As a
    // result, names can be shorter than pegawaiIds.
    for (item in id)
    {
        pegawaiIds.add(item.pegawaiId)
        item.name?.let {
            names.add(it)
        }
    }
    // An empty stored string or a parse error yields null. In that case the note stays as the
    // plain forward_to text.
    val userData = try
    {
        val userDataStr = UserSession.loadUserData()
        if (!TextUtils.isEmpty(userDataStr))
        {
            ValdevelApp.gson.fromJson(userDataStr, UserDomainDao::class.java)
        }
        else null
    }
    catch (e: Exception)
    {
        e.printStackTrace()
        null
    }

    val user = userData?.officerDomainDao
    var noteMessage = ValdevelApp.applicationInstance.getString(AppStringRes.forward_to)
    user?.let {
        // An empty purpose gives "name ( jabatan ) " followed by the lowercased forward_to text.
        // Otherwise the set_ticket_number_and_forward format is filled with purpose, name and
        // jabatan.
        noteMessage = if (TextUtils.isEmpty(purpose))
        {
            "${it.name} ( ${it.jabatan} ) ${ValdevelApp.applicationInstance.getString(AppStringRes.forward_to).lowercase(Locale.getDefault())}"
        }
        else
        {
            ValdevelApp.applicationInstance.getString(
                AppStringRes.set_ticket_number_and_forward,
                purpose,
                it.name,
                it.jabatan
            )
        }
    }
    // Example: a note "N" with officer names A and B gives "N A, B".
    val destinationStr = "$noteMessage ${names.joinToString(", ")}"
    // A non-empty contact is appended after a blank line.
    val noteInfo = if (TextUtils.isEmpty(contactWhatsapp)
    ) destinationStr
    else "$destinationStr${"\n\n"}$contactWhatsapp"

    // Falls back to category id 1 when no valid category is selected
    var dispositionCategoryId = 1
    // A negative index keeps the id at 1. An index past the end of the list throws, the error is
    // swallowed and the id also stays 1. For example, index 2 with two categories gives id 1.
    if (dispositionCategoryIndex >= 0)
    {
        try
        {
            dispositionCategoryId = model.dispositionCategories[dispositionCategoryIndex].id
        }
        catch (ignore: Exception)
        {

        }
    }
    val result = model.configRepository.submitTicketForm(ticketId,pegawaiIds,noteInfo,files,dispositionCategoryId) as result.Result<*>

    if (result is Success)
    {
        val data = result.data
        // A success value of any other type would throw a ClassCastException here, and nothing in
        // this function catches it.
        model.deleteResult.k(SuccessState(data as BooleanDomainDao))
    }
    if (result is Failure)
    {
        val errorValue = result.error
        model.deleteResult.k(ErrorState(errorValue.throwable))
    }
    if (result is Loading) {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.deleteResult)
    }
}
