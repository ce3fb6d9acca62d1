/*
 * Finds a tax object by nop among all tax objects of the selected region and caches the match for
 * callOpDetail. The region comes from the SELECTED_AREA preference JSON, and its kabupatenKotaId
 * goes to verificationRepository.getTaxObjects. A match is stored, published as SuccessState and
 * followed by CallSolmeDorReportsJob. A missing area, no match or a Failure all post the same
 * data-not-found ErrorState.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import da.CallSolmeDorReportsJob
import result.Failure
import result.Loading
import result.Success

fun SolmeDorViewModel.callVerificationTaxObjectByKabKotId(nop: String) {
    executeUseCase {
        val selectedAreaJson = PreferenceHelper.getString2("SELECTED_AREA")
        var selectedArea: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(selectedAreaJson)) {
            try {
                selectedArea = ValdevelApp.jsonConverter.fromJson(
                    LocalGovtDomainDao::class.java,
                    selectedAreaJson
                )
            } catch (e: Exception) {
                // Malformed area JSON leaves selectedArea null, which ends in the error below.
                e.printStackTrace()
            }
        }
        if (selectedArea == null) {
            taxObjectState.value = ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage()))
            return@executeUseCase
        }
        val kabKotId = selectedArea.kabupatenKotaId
        when (val result = verificationRepository.getTaxObjects(kabKotId)) {
            is Success -> {
                val listData = arrayListOf<TaxObjectDomainDao>()
                for (item in result.data) {
                    // Matching is exact on the string form; for example, a stored value 12345
                    // matches nop "12345" but not " 12345".
                    if (item.identitasObjekPajak.toString() + "" == nop) {
                        listData.add(item)
                    }
                }
                if (listData.isNotEmpty()) {
                    // When several items share the nop, only the first is kept.
                    selectedTaxObject = listData[0]
                    val key = SolmeDorFragment.getTag(nop)
                    // Written with ValdevelApp.gson but read back in callOpDetail with
                    // ValdevelApp.jsonConverter, so both must handle the same JSON format.
                    val json = ValdevelApp.gson.toJson(selectedTaxObject)
                    PreferenceHelper.putString2(key, json)
                    taxObjectState.value = SuccessState(selectedTaxObject!!)
                    executeUseCase(CallSolmeDorReportsJob(this, nop, null))
                } else {
                    taxObjectState.value = ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage()))
                }
            }

            is Failure -> {
                taxObjectState.value = ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage()))
            }

            is Loading -> {
                LoadingStates.postLoading(taxObjectState)
            }
        }
    }
}
