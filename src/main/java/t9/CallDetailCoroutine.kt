/*
 * Fetches one report by id and stores it as the model's selected item. It then rebuilds the
 * model's attachment list from the report's file entries and posts the report to detailResult. A
 * failed request posts an ErrorState instead.
 */
package t9

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPViewModel
import r4.Failure
import r4.Loading
import r4.Success

internal suspend fun callDetail(model: VerifOPWPViewModel, id: Int) {
    LoadingStates.postLoading(model.detailResult)
    // Short pause before requesting the detail
    delay(100L)
    val result = model.repository.getUserSolmeDorReport(id)
    when (result) {
        is Success -> {
            val report = result.data
            model.selectedItem = report
            // The old attachments are cleared first so the previous report's files do not stay in
            // the list. A null file list leaves the attachment list empty.
            model.attachments.clear()
            report.fileLampirans?.let { files ->
                runBlocking {
                    for (file in files) {
                        // Each file entry becomes a new AttachmentDomainDao. Its type name is
                        // copied into fileName, name and nameJenisLampiran, and sendStatus is
                        // always set to 1.
                        val attDao = AttachmentDomainDao()
                        attDao.fileName = file.namaJenisLampiran
                        attDao.name = file.namaJenisLampiran
                        attDao.nameJenisLampiran = file.namaJenisLampiran
                        attDao.filePath = file.filePath
                        attDao.status = file.status
                        attDao.sendStatus = 1
                        model.attachments.add(attDao)
                    }
                }
            }
            // The report is posted only after selectedItem and attachments are set, so observers
            // see matching data.
            model.detailResult.k(SuccessState(report))
        }
        is Failure -> {
            val err = result.error
            model.detailResult.k(ErrorState(err.throwable))
        }
        is Loading -> {
            LoadingStates.postLoading(model.detailResult)
        }
    }
}
