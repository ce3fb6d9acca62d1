/*
 * Validates a tax object number (NOP) and an identity number (NIK) typed on this screen, takes a
 * tax year from a spinner and then calls downloadEspptPdf. The year spinner is filled in
 * onInitViews, and setupListeners attaches SubmitClickListener to the download button. The
 * listener writes nik and a fresh inquiry onto the fragment before it starts the download. When
 * the download finishes, onDownloadComplete opens the resulting path on the current activity's UI
 * thread.
 */
package com.valdevel.feature_tax_object.ui.pbb.esppt

import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import app.files.PrintUtils
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentPbbEspptBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Handle PBB - Download ESPPT
 *
 */
class EspptFragment : BasePaymentFragment(R.layout.fragment_pbb_esppt) {

    private val binding by FragmentAutoClearedValueBinding(FragmentPbbEspptBinding::bind)
    private val welneVanViewModel by sharedViewModel<WelneVanViewModel>()

    companion object {
        // Reads and writes the form only through the fragment's binding, so it must be attached
        // after the binding is available, as setupListeners does.
        private class SubmitClickListener(
            view: View,
            private val fragment: EspptFragment
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                if (v.context != null) {
                    SelectionLog.logSelection(v, ValdevelApp, v)
                }

                // do resetError before check input (mandatory)
                val mandatory = fragment.getString(R.string.mandatory)
                // Each error is cleared before its check, so a message from an earlier tap does
                // not stay on a field that is now valid.
                fragment.binding.etNop.error = null
                val isNopValid = if (TextUtils.isEmpty(fragment.binding.etNop.text)) {
                    fragment.binding.etNop.error = mandatory
                    false
                } else if (fragment.binding.etNop.text.length < 18) {
                    fragment.binding.etNop.error =
                        fragment.getString(R.string.pbb_tax_number_require)
                    false
                } else true
                // Both checks are computed before they are combined, so on one tap both fields can
                // show their errors at once.
                fragment.binding.etNik.error = null
                val isNik = if (TextUtils.isEmpty(fragment.binding.etNik.text)) {
                    fragment.binding.etNik.error = mandatory
                    false
                } else if (fragment.binding.etNik.text.length < 16) {
                    fragment.binding.etNik.error =
                        fragment.getString(R.string.nik_invalid)
                    false
                } else true

                if (isNopValid && isNik) {
                    val nop = fragment.binding.etNop.text.toString()
                    val nik = fragment.binding.etNik.text.toString()
                    val tahunPajak = fragment.binding.spYear.selectedItem.toString()
                    fragment.nik = nik
                    // Each valid tap replaces the previous inquiry with a new object holding only
                    // the NOP and the year.
                    fragment.inquiry = InquiryDomainDao().apply {
                        this.noOp = nop
                        this.tahunPajak = tahunPajak
                    }
                    fragment.downloadEspptPdf()

                }
            }
        }
    }


    override fun onInitialize() {
    }

    override fun onInitViews() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Index 0 is the current year and index 10 is ten years earlier, so the list runs newest
        // first and index 3 holds currentYear - 3.
        val activeYears = Array(11) {
            (currentYear - it).toString()
        }
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1,
            activeYears
        )
        binding.spYear.adapter = adapter
    }

    override fun setupListeners() {
        val button = binding.btnDownload
        button.setOnClickListener(SubmitClickListener(button, this))
    }

    override fun onLoadData() {
    }


    override fun onDestroyView() {
        // make sure the shared view model has been created
        welneVanViewModel
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(
            title = getString(R.string.download_esppt)
        )
    }

    override fun onDownloadComplete(path: String?) {
        // The path is passed as is, even when null; when there is no current activity, no file is
        // opened.
        ValdevelApp.currentActivity?.runOnUiThread { PrintUtils.openFile(path, this) }
    }
}
