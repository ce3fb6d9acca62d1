/*
 * Checks the cache first: JSON stored under SolmeDorFragment.getTag(nop) is parsed and published,
 * then CallSolmeDorReportsJob starts. On a miss, callVerificationTaxObjectByKabKotId fetches,
 * caches and publishes the object instead.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import androidx.viewpager2.adapter.LoadingStates
import app.prefs.PreferenceHelper
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import kotlinx.coroutines.delay
import da.CallSolmeDorReportsJob

/**
 * Loads the tax object from the local cache, or verifies it against the selected region when not cached.
 */
fun SolmeDorViewModel.callOpDetail(nop: String) {
    executeUseCase {
        LoadingStates.postLoading(taxObjectState)
        delay(100)
        val listJson = PreferenceHelper.getString2(SolmeDorFragment.getTag(nop))
        if (listJson != null) {
            try {
                selectedTaxObject = ValdevelApp.jsonConverter.fromJson(TaxObjectDomainDao::class.java, listJson)
                taxObjectState.value = SuccessState(selectedTaxObject!!)
                executeUseCase(CallSolmeDorReportsJob(this, nop, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            callVerificationTaxObjectByKabKotId(nop)
        }
    }
}
