/*
 * Loads the tax objects of the area saved under the SELECTED_AREA preference. It publishes them on
 * taxObjectList and mirrors them into the view model's taxObjects list. When filterDuplicates is
 * set, verified entries that have an identity number are sorted and merged per number first. Then
 * only verified entries are kept, they are sorted with TaxObjectComparator, and a placeholder
 * entry is appended. Failure and Loading results are forwarded as error and loading states.
 */
package app.solmedor.report

import app.config2.ErrorMessages
import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import bill.BillTypes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.prefs.PreferenceHelper
import result.Failure
import result.Loading
import result.Success
import sorting.TaxObjectComparator

/**
 * Body of SolmeDorReportViewModel.callTaxObject: loads the tax objects of the selected area and
 * publishes the verified ones, optionally merged per taxpayer identity number.
 */
class CallTaxObjectCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val filterDuplicates: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingStates.postLoading(this.viewModel.taxObjectList)
        // Suspends for 100 ms after posting loading. Because delay is cancellable, a cancelled
        // scope stops here before any work is done.
        delay(100L)

        var localGovt: LocalGovtDomainDao? = null
        val prefsId = PreferenceHelper.getString("SELECTED_AREA")
        // An empty or absent preference leaves localGovt null. A JSON parse failure also leaves it
        // null, and its stack trace is only printed.
        if (!TextUtils.isEmpty(prefsId)) {
            localGovt = try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, prefsId)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
        // With localGovt null, an error state is posted and the repository is not called.
        if (localGovt == null) {
            this.viewModel.taxObjectList.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            return
        }
        val result = this.viewModel.taxRepository
            .getTaxObjects(localGovt.kabupatenKotaId)
        if (result is Success<*>) {
            val listObject = result.data as List<TaxObjectDomainDao>
            val listOf = ArrayList<TaxObjectDomainDao>()
            // Only verified entries with a non-empty nomorIdentitasWp take part in merging. All
            // other entries are dropped on this path.
            if (this.filterDuplicates) {
                val listList = ArrayList<TaxObjectDomainDao>()
                val domainDaoList = ArrayList<TaxObjectDomainDao>()
                val taxObjectIterator = listObject.iterator()
                while (taxObjectIterator.hasNext()) {
                    val domainDao = taxObjectIterator.next()
                    if (domainDao.verificationStatus == BillTypes.VERIFIED && !TextUtils.isEmpty(domainDao.nomorIdentitasWp)) {
                        domainDaoList.add(domainDao)
                    }
                }
                // Sorting puts equal identity numbers next to each other, which the merge needs
                // because it compares each entry only with the last one it kept. For example, A,
                // B, A sorts to A, A, B and merges into two entries.
                listList.addAll(domainDaoList.sortedWith(NomorIdentitasComparator()))
                val objectList = ArrayList<TaxObjectDomainDao>()
                // runBlocking runs the merge to completion on the current thread before objectList
                // is read.
                runBlocking(block = MergeTaxObjectsCoroutine(listList, objectList))
                listOf.addAll(objectList)
            } else {
                listOf.addAll(listObject)
            }
            val listFiltered = ArrayList<TaxObjectDomainDao>()
            val iterator = listOf.iterator()
            while (iterator.hasNext()) {
                val daoObject = iterator.next()
                // This verified check matters for the unmerged branch. After merging, every
                // remaining entry is already verified.
                if (daoObject.verificationStatus == BillTypes.VERIFIED) {
                    listFiltered.add(daoObject)
                }
            }
            val itemsFiltered = listFiltered.sortedWith(TaxObjectComparator(3))
            val finalList = ArrayList<TaxObjectDomainDao>()
            finalList.addAll(itemsFiltered)
            // taxObjects is cleared only on success, so a failure or loading result leaves the
            // previous list in place.
            this.viewModel.taxObjects.clear()
            // Extra entry with kabupatenKotaId -1 appended after the real tax objects
            val placeholder = TaxObjectDomainDao()
            placeholder.kabupatenKotaId = -1
            finalList.add(placeholder)
            this.viewModel.taxObjects.addAll(finalList)
            this.viewModel.taxObjectList.postValue(SuccessState(finalList))
        }
        val failure = result as? Failure<*>
        if (failure != null) {
            this.viewModel.taxObjectList.postValue(ErrorState(failure.error.throwable))
        }
        val loading = result as? Loading<*>
        if (loading != null) {
            LoadingStates.postLoading(this.viewModel.taxObjectList)
        }
    }
}
