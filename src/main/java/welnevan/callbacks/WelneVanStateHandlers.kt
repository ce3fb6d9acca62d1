/*
 * Observers and spinner listeners that WelneVanFragment registers for its PBB service request
 * form. Each observer maps a ViewState to the fragment's loading, list, error and no-connection
 * calls, and each listener copies a spinner choice into the view model. The region choices run in
 * order: kecamatans load, choosing one stores districtCode and loads its kelurahans, and choosing
 * a kelurahan stores villageCode. A loaded draft fills the text fields, and a sent request leaves
 * isFromTicket set for the status view's close action. Every class holds only the fragment and
 * reaches all state through it.
 */
package welnevan.callbacks

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

/*
 * The PBB service form's observers and listeners, each doing its one step for WelneVanFragment.
 */

/** The guide tooltip the form may show over a field (kept in WelneVanFragment.loader). */
typealias DecisionTypeStateHandler = PopupWindow

/** The attachments a service type asks for: listed with their template links once loaded. */
class AttachmentStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is LoadingState -> fragment.showLoading()
            is SuccessState -> {
                fragment.hideLoading()
                // A new ArrayList is made each time, so the adapter is never handed the list
                // instance it already holds; the empty state is updated after the list is
                // submitted.
                fragment.documentAdapter.submitList(ArrayList(fragment.viewModel.getAttachments()))
                fragment.updateEmptyState()
            }
            is ErrorState -> {
                fragment.hideLoading()
                // Errors go to the fragment's common handler; only EmptyState offers a retry,
                // which calls callAttachment again.
                fragment.handleRequestError(value.throwable)
            }
            is EmptyState -> {
                fragment.hideLoading()
                fragment.showNoConnectionSheet { fragment.callAttachment() }
            }
        }
    }
}

/** The region's kecamatans, for a new tax object's location; the draft's kecamatan is chosen again. */
class KecamatanStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is LoadingState -> fragment.showLoading()
            is SuccessState -> {
                fragment.hideLoading()
                @Suppress("UNCHECKED_CAST")
                val items = value.data as Array<String>
                val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                fragment.binding.spKecamatan.adapter = adapter
                val kode = fragment.viewModel.selectedKecamatan.value?.kode
                // An empty or null kode matches nothing, so no row is chosen; otherwise the first
                // kecamatan with that code is found.
                val index = fragment.viewModel.kecamatanList.indexOfFirst { !TextUtils.isEmpty(kode) && it.kode == kode }
                // The spinner's position 0 has no kecamatan, so list index 2 becomes position 3,
                // which KecamatanSelectedListener maps back to list[2]; posting waits until the
                // new adapter is in place.
                if (index > -1) fragment.binding.spKecamatan.post { fragment.binding.spKecamatan.setSelection(index + 1) }
            }
            is ErrorState -> {
                fragment.hideLoading()
                // The old list is removed before the error view is shown, and that view's retry
                // calls callKecamatan.
                fragment.binding.spKecamatan.adapter = null
                fragment.showErrorWithRetry(value.throwable) { fragment.callKecamatan() }
            }
            is EmptyState -> {
                fragment.hideLoading()
                fragment.showNoConnectionSheet { fragment.callKecamatan() }
            }
        }
    }
}

/** The chosen kecamatan's kelurahans (KelurahanStateHandler.kt's handleKelurahan). */
class KelurahanStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) = fragment.handleKelurahan(value)
}

/** A draft reopened in the form: its applicant and note fill the fields. */
class GetDraftStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is LoadingState -> fragment.showLoading()
            is SuccessState -> {
                // After loading is hidden, data that is not a DraftWelneVanDomainDao, or a draft
                // without a request, leaves every field unchanged.
                fragment.hideLoading()
                (value.data as? DraftWelneVanDomainDao)?.pbbRequestServiceDomainDao?.let { request ->
                    fragment.binding.etApplicantName.setText(request.namaPemohon)
                    fragment.binding.etAddress.setText(request.alamatPemohon)
                    fragment.binding.etCity.setText(request.kotaPemohon)
                    fragment.binding.etKecamatan.setText(request.kecamatanPemohon)
                    fragment.binding.etKelurahan.setText(request.kelurahanPemohon)
                    fragment.binding.etApplicantNpwp.setText(request.npwpPemohon)
                    fragment.binding.etNote.setText(request.catatan)
                    // The tax number is filled only when the detail exists and has a non-empty
                    // kodeBlok.
                    request.detail?.let { d ->
                        if (!TextUtils.isEmpty(d.kodeBlok)) {
                            // The seven codes are joined with no separator in this order:
                            // province, kabupaten/kota, kecamatan, kelurahan, block, sequence and
                            // object type. Starting from "" makes every + a string concatenation.
                            fragment.binding.etTaxNumberServicePbb.setText(
                                "" + d.kodeProvinsi + d.kodeKabupatenKota + d.kodeKecamatan + d.kodeKelurahan + d.kodeBlok + d.nomorUrut + d.kodeJenisOp)
                        }
                    }
                }
            }
            is ErrorState -> {
                fragment.hideLoading()
                // Here the error view's action closes the screen instead of retrying.
                fragment.showErrorWithRetry(value.throwable) { fragment.closeScreen() }
            }
            is EmptyState -> fragment.hideLoading()
        }
    }
}

/**
 * The request sent: the status view tells so, and closing it (returnBack in the ticket state)
 * opens the request's ticket. A failure shows its message; the request may have reached the
 * server without its files.
 */
class SendDataStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is LoadingState -> fragment.showLoading()
            is SuccessState -> {
                fragment.hideLoading()
                // Set before the status view opens, so its close action already runs returnBack in
                // the ticket state.
                fragment.isFromTicket = true
                fragment.showStatusView(R.drawable.img_action_success, fragment.getString(R.string.request_service_success),
                    fragment.getString(R.string.data_send_success), fragment.getString(R.string.close)) { fragment.returnBack() }
            }
            is ErrorState -> {
                // On error, isFromTicket follows sendResult.id before the error is shown: an id of
                // 57 sets it to true, and 0 sets it to false.
                fragment.hideLoading()
                // The request itself went through when its ticket is known; only files failed.
                fragment.isFromTicket = fragment.viewModel.sendResult.id != 0
                fragment.handleRequestError(value.throwable)
            }
            is EmptyState -> {
                fragment.hideLoading()
                // No retry action is passed here, unlike the attachment and kecamatan sheets.
                fragment.showNoConnectionSheet()
            }
        }
    }
}

/** The service's operational hours, asked for from the menu or the error view (handleCallOperationalHour). */
class ServiceTypeSelectedListener(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) = fragment.handleCallOperationalHour(value)
}

/** A decision type (jenis keputusan) chosen: kept for the request. */
class DecisionTypeSelectedListener(private val fragment: WelneVanFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = fragment.viewModel.jenisKeputusanList
        // Uses the same offset as the other spinners: position 0 stores nothing, and position n
        // stores jenisKeputusanList[n - 1].
        if (position > 0 && position <= list.size) fragment.viewModel.jenisKeputusanLiveData.value = list[position - 1]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** A kecamatan chosen: its code goes into a new object's NOP, and its kelurahans are loaded. */
class KecamatanSelectedListener(private val fragment: WelneVanFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = fragment.viewModel.kecamatanList
        if (position > 0 && position <= list.size) {
            // The view model's choice and districtCode are both set before callKelurahan, so the
            // kelurahan request starts with both in place.
            fragment.viewModel.selectedKecamatanLiveData.value = list[position - 1]
            fragment.districtCode = list[position - 1].kode
            fragment.callKelurahan()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** A kelurahan chosen: its code goes into a new object's NOP. */
class KelurahanSelectedListener(private val fragment: WelneVanFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = fragment.viewModel.kelurahanList
        if (position > 0 && position <= list.size) {
            fragment.viewModel.selectedKelurahanLiveData.value = list[position - 1]
            // Unlike a kecamatan choice, this starts no request; it only stores the choice and
            // villageCode.
            fragment.villageCode = list[position - 1].kode
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** The highlighted "terms of service" of the agreement text: opens the terms. */
class TermsClickableSpan(private val fragment: WelneVanFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The terms URL is read from a string resource on every click.
        fragment.navigateTo(false, android.net.Uri.parse(fragment.getString(R.string.feature_tax_utils_term_and_condition)))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super skips ClickableSpan's link colour and underline; only the underline is
        // set here, so the span keeps the paint's current colour.
        ds.isUnderlineText = false
    }
}
