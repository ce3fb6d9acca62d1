/*
 * Reloads the tax objects for the area stored under SELECTED_AREA and filters them by a text
 * query, reporting through the view model's uiState. With fromSavedArea it first calls
 * removeWithPrefix for that area, then parses the area again, fetches, keeps the full result in
 * allTaxObjects and puts the matching subset in displayedTaxObjects.
 */
package app.search

import app.config2.ErrorMessages
import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

    internal suspend fun searchDataCoroutine(viewModel: ManagementSolmeDorViewModel, fromSavedArea: Boolean, query: String) {
        viewModel.uiState.k(LoadingState())

        delay(100)

        if (fromSavedArea) {
            val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
            // An empty or missing preference, or JSON that fails to parse, gives null; the
            // exception is only printed.
            val localGovt = if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

            // Nothing is dropped if SELECTED_AREA is empty or unparsable, because
            // localGovt is then null.
            if (localGovt != null) {
                PreferenceHelper.removeWithPrefix(x0_2.h(localGovt.kabupatenKotaId))
            }
        }

        // This clear happens before the area check, so an error return leaves allTaxObjects empty
        // while displayedTaxObjects keeps its old items.
        viewModel.allTaxObjects.clear()

        // Parsed a second time rather than reusing the first result, with the same null rules.
        val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
        val localGovt = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Shows an error state when no valid area is stored.
        if (localGovt == null) {
            viewModel.uiState.k(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            return
        }
        val result = viewModel.useCase.getTaxObjects(localGovt.kabupatenKotaId)

        // On Failure or Loading, allTaxObjects stays empty because it was cleared above.
        when (result) {
            is Success -> {
                viewModel.allTaxObjects.addAll(result.data)
                // Filter from original data
                viewModel.displayedTaxObjects.clear()
                val originalSource = viewModel.allTaxObjects

                // An empty query copies every fetched object into the displayed list.
                if (TextUtils.isEmpty(query)) {
                    viewModel.displayedTaxObjects.addAll(viewModel.allTaxObjects)
                    viewModel.uiState.k(SuccessState(viewModel.displayedTaxObjects))
                } else {
                    // Filter from original source
                    val filtered = ArrayList<TaxObjectDomainDao>()
                    for (it in originalSource) {
                        // String templates turn a null field into the text "null", so a query such
                        // as "nul" matches any object with a missing field.
                        val nama = "${it.namaObjekPajak}"
                        val identitas = "${it.identitasObjekPajak}"
                        val alamat = "${it.alamatObjekPajak}"

                        // Matching ignores case and accepts a hit in any of the three fields; e.g.
                        // the query "jl" keeps an object whose address contains "JL".
                        if (nama.contains(query, true) ||
                            identitas.contains(query, true) ||
                            alamat.contains(query, true)
                        ) {
                            filtered.add(it)
                        }
                    }
                    viewModel.displayedTaxObjects.addAll(filtered)
                    viewModel.uiState.k(SuccessState(viewModel.displayedTaxObjects))
                }
            }
            is Failure -> viewModel.uiState.k(ErrorState(result.error.throwable))
            is Loading -> viewModel.uiState.k(EmptyState())
        }
    }
