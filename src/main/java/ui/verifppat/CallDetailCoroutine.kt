/*
 * Fetches one request's detail by id and number through the view model's repository. It stores the
 * detail in the view model, rebuilds the view model's attachment list from the request's lampiran
 * files, and then passes the outcome to detailResult. As a suspend call it marks detailResult as
 * loading first.
 */
package ui.verifppat

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.response.Failure
import app.response.Loading
import app.response.Success
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class CallDetailCoroutine(
    private val viewModel: VerifPPATViewModel,
    private val requestId: Int,
    private val requestNumber: String
) {

    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.detailResult)
        delay(100)
        when (val result = viewModel.repository.getDetailRequestPpat(requestId, requestNumber)) {
            is Success -> {
                viewModel.detail = result.data
                // Cleared first so that a repeated invoke replaces the list instead of appending
                // to it. If the work-area object or its file list is null, the list stays empty.
                viewModel.attachments.clear()
                result.data.requestWilayahKerjaPPATDomainDao?.fileLampirans?.let {
                    runBlocking {
                        it.forEach { item ->
                            val file = AttachmentDomainDao()
                            file.fileName = item.namaJenisLampiran
                            file.name = item.namaJenisLampiran
                            file.nameJenisLampiran = item.namaJenisLampiran
                            file.filePath = item.filePath
                            file.status = item.status
                            file.sendStatus = 1
                            viewModel.attachments.add(file)
                        }
                    }
                }
                viewModel.detailResult.k(SuccessState(result.data))
            }

            is Failure -> {
                viewModel.detailResult.k(ErrorState(result.error.throwable))
            }

            is Loading -> {
                LoadingStates.postLoading(viewModel.detailResult)
            }

        }
    }
}
