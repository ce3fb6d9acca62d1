package da

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import app.prefs.PreferenceHelper
import app.area.AreaUtils
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.resources4.EmptyState
import response.Failure
import response.Loading
import response.Success
import api.ApiEndpoints
import billing.BillTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The reports of the object [key] as a use case of [viewModel]; the third argument is never read. */
class CallSolmeDorReportsJob(private val viewModel: SolmeDorViewModel, private val key: String, unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.callSolmeDorReportsJob(key)
}

private suspend fun SolmeDorViewModel.callSolmeDorReportsJob(key: String) {
    val bill = selectedTaxObject?.kodeJenisPajak.plus("")
    // these tax types skip the report request
    if(bill == BillTypes.ADMIN_ONLY_TYPE || bill == BillTypes.OTHER_ADMIN_ONLY_TYPE){
        // Cleared so the admin-only path leaves no stale reports behind (these types show no list).
        reports.clear()
        executeUseCase {
            callAdminCoroutine()
        }
    } else {
        val area =  PreferenceHelper.getString("SELECTED_AREA")
        var selectedCity: LocalGovtDomainDao? = null
        if(!TextUtils.isEmpty(area)){
            try {
                selectedCity = ValdevelApp.jsonConverter.fromJson(
                    LocalGovtDomainDao::class.java,
                    area,
                ) as LocalGovtDomainDao
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        // A missing, empty or unparsable stored area makes this throw before any request is sent.
        val kabupatenKotaId = selectedCity!!.kabupatenKotaId

        when(val result = service.getSolmeDorReports(kabupatenKotaId, key)){
            is Success<*> ->{

                val list = result.data as List<SolmeDorReportDomainDao>

                // The response's entries are gathered here; the shown list takes them on the main
                // thread together with the state that tells its adapter (set there, not posted).
                val kept = arrayListOf<SolmeDorReportDomainDao>()

                // with the module enabled, the recent report type keeps reports from 2024 on, other types the earlier ones
                if(AreaUtils.hasModuleEnabled(ApiEndpoints.REPORT_MODULE_CODE)){
                    selectedTaxObject?.let {
                        when(it.kodeJenisPajak.plus("")){
                            // The bounds are strict and complementary, so each year lands on one
                            // side only. For example, 2024 is kept for this type and 2023 for the
                            // others.
                            BillTypes.RECENT_REPORT_TYPE ->{
                                kept.addAll(list.filter {
                                    it.tahun > 2023
                                })
                            }else ->{
                                kept.addAll(list.filter {
                                    it.tahun < 2024
                                })
                            }
                        }
                    }

                } else{
                    // Without the module, every returned report is kept, whatever its year.
                    kept.addAll(list)
                }
                withContext(Dispatchers.Main) { reports.clear(); reports.addAll(kept); reportsState.value = SuccessState(reports) }

                // The admin list reloads only after a successful report fetch. Failure and Loading
                // skip it.
                executeUseCase {
                    callAdminCoroutine()
                }
            }
            is Failure -> withContext(Dispatchers.Main) { reports.clear(); reportsState.value = ErrorState(result.error.throwable) }
            is Loading -> {
                withContext(Dispatchers.Main) { reports.clear(); reportsState.value = EmptyState() }
            }
        }
    }
}
