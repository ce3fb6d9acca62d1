/*
 * Loads the attachments for the service type at a 1-based spinner position and publishes them
 * through the view model's LiveData. A loading state is posted first. After 100 ms the repository
 * is asked for PBB attachments for the year and service code. On success, a fetched item that
 * shares a kodeJenisLampiran with an entry already in attachments takes over that entry's file
 * path, send status and server file name. A failure posts an error state with the throwable.
 */
package welnevan.callbacks

import androidx.viewpager2.adapter.LoadingStates
import billing.BillTypes
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlinx.coroutines.delay
import outcome.Failure
import outcome.Loading
import outcome.Success
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

suspend fun WelneVanViewModel.callAttachmentCoroutine(pos: Int, year: Int) {
    // pos 1 gives index 0. pos 0 gives -1, which the guard rejects like any index past the end,
    // and then nothing is posted.
    val index = pos.minus(1)
    if (jenisPelayananList.isNotEmpty() && index > -1 && index < jenisPelayananList.size){
        attachmentsResult.postValue(LoadingState())
        delay(100)
        val kodeJenisPelayanan =
            jenisPelayananList[index].kodeJenisPelayanan
        val result = taxRepository.getTaxAttachmentsByRequest(
            BillTypes.PBB, year, "$kodeJenisPelayanan"
        )
        when (result) {
            is Loading -> LoadingStates.postLoading(attachmentsResult)
            is Success -> {
                val dataResult = result.data
                val newList = ArrayList<TaxAttachmentDomainDao>()
                if (!attachments.value.isNullOrEmpty()) {
                    dataResult.forEach { taxAttachment ->
                        val isFile = attachments.value!!.find {
                            "${taxAttachment.kodeJenisLampiran}" == "${it.kodeJenisLampiran}"
                        }
                        if (isFile != null) {
                            // The fetched object is changed in place, so the SuccessState below
                            // holds the merged items as well.
                            taxAttachment.filePath = isFile.filePath
                            taxAttachment.sendStatus = isFile.sendStatus
                            taxAttachment.serverFileName = isFile.serverFileName
                        }
                        newList.add(taxAttachment)
                    }
                } else newList.addAll(dataResult)

                // Both are posted to the main thread in this order, so the list is in place when
                // the result reaches its observer.
                attachmentsLiveData.postValue(newList)
                attachmentsResult.postValue(SuccessState(dataResult))
            }
            is Failure -> {
                val error = result.error
                attachmentsResult.postValue(ErrorState(error.throwable))
            }
        }
    } else return
}
