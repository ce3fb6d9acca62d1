/*
 * Reacts to the kelurahan list state by filling the spinner and restoring the earlier choice. On
 * success, a non-empty string array becomes the adapter. A previously selected kelurahan is then
 * found in kelurahanList by kode and reselected, and with no match the selection is cleared. An
 * empty array, an error or an empty state removes the adapter. The error and empty cases also
 * offer a retry that calls callKelurahan again.
 */
package welnevan.callbacks

import android.text.TextUtils
import android.widget.ArrayAdapter
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import app.resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

internal fun WelneVanFragment.handleKelurahan(viewState: ViewState<*>?) {
    when(viewState) {
        is LoadingState -> showNoticeView()
        is SuccessState<*> -> {
            val data = viewState.data as Array<String>
            if (data.isNotEmpty()) {
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, data)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spKelurahan.adapter = adapter
                viewModel.selectedKelurahan.value?.let { dao ->
                    val kode = dao.kode
                    // Spinner position of the selected kelurahan (first item is the prompt), or -1
                    val selectedIndex: Int = if (!TextUtils.isEmpty(kode)) {
                        val found = viewModel.kelurahanList.find { it.kode.equals(kode, false) }
                        // The list has no prompt, so its index is shifted by one: a match at index
                        // 2 gives spinner position 3.
                        if (found != null) viewModel.kelurahanList.indexOf(found) + 1 else -1
                    } else -1
                    // The selection is posted, so it is applied in a later UI pass after the
                    // adapter set above. Position 0, the prompt, is never selected here.
                    if (selectedIndex > 0) binding.spKelurahan.post {
                        binding.spKelurahan.setSelection(selectedIndex)
                    } else {
                        viewModel.selectedKelurahanLiveData.postValue(null)
                    }
                }
            } else {
                binding.spKelurahan.adapter = null
                showMessage(getString(AppStringRes.error_message_data_not_found))
            }
            hideNoticeView()
        }
        is ErrorState -> {
            hideNoticeView()
            binding.spKelurahan.adapter = null
            showErrorWithRetry(viewState.throwable) { callKelurahan() }
        }
        is EmptyState -> {
            hideNoticeView()
            binding.spKelurahan.adapter = null
            val throw2 = Throwable(getString(AppStringRes.error_message_connection_error))
            showErrorWithRetry(throw2) { callKelurahan() }
        }
        else -> {}
    }
}
