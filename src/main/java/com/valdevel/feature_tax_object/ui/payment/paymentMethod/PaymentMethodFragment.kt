/*
 * Lists the payment channels open to a stored tax payment and passes the chosen one to the shared
 * payment flow. onInitialize parses a JSON record kept in preferences and copies its inquiry,
 * QRIS, payment code and method into base-class state. onInitViews turns that state into
 * RecyclerView options, and taps return through onMethodSelected. A missing or unreadable record
 * makes the screen navigate back.
 */
package com.valdevel.feature_tax_object.ui.payment.paymentMethod

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.PaymentMethodDataDomainDao
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import app.tax.list.PaymentMethodAdapter
import payment.PaymentChannels
import app.prefs.PreferenceHelper

class PaymentMethodFragment : BasePaymentFragment(R.layout.fragment_payment_method), PaymentMethodAdapter.PaymentMethodListener {
    private val binding by FragmentAutoClearedValueBinding(PaymentMethodBindingFactory)
    /**
     * Stays null when nothing is stored or parsing throws or returns null, and onInitViews and
     * onStart then leave the screen.
     */
    private var paymentMethodData: PaymentMethodDataDomainDao? = null

    /**
     * Removing the record stops a later visit from reading stale data. The error paths call
     * super.navigateBack() directly and keep it.
     */
    override fun navigateBack() {
        PreferenceHelper.remove(PAYMENT_METHOD_DATA_KEY)
        super.navigateBack()
    }

    override fun onInitialize() {
        val json = PreferenceHelper.getString(PAYMENT_METHOD_DATA_KEY)
        json?.let {
            try {
                val data = ValdevelApp.ClassFirstJson.fromJson(PaymentMethodDataDomainDao::class.java, it)
                paymentMethodData = data
                // A null result returns before any base-class state is changed.
                if (data == null) return@let
                inquiry = data.inquiryDomainDao

                try {
                    // Clearing first limits the list to this record's inquiries, even if
                    // initialisation runs again.
                    inquiries.clear()
                    inquiries.addAll(data.inquiryDomainDaos)
                    qrisCode = data.qrisCode
                    // Only a stored value overwrites qrisUri, so an earlier URI survives a record
                    // without one.
                    data.qrisUri?.let { value ->
                        qrisUri = Uri.parse(value)
                    }
                    paymentCode = data.paymentCode
                    paymentMethod = data.paymentMethod
                } catch (e: Exception) {
                    super.navigateBack()
                }
            } catch (e: Exception) {
                super.navigateBack()
            }
        }
    }

    override fun onInitViews() {
        if (paymentMethodData != null) {
            // Options are appended in a fixed order, each only when its test passes: VA A, VA B,
            // QRIS, then manual. The list can end up empty.
            val paymentMethods = arrayListOf<PaymentMethodOptionDomainDao>()
            if (paymentMethod == PaymentChannels.VIRTUAL_ACCOUNT_A) {
                paymentMethods.add(
                    PaymentMethodOptionDomainDao(
                        id = PaymentChannels.VIRTUAL_ACCOUNT_A,
                        method = getString(R.string.virtual_account),
                        desc = getString(R.string.virtual_account_desc),
                        icon = R.drawable.ic_va_payment
                    )
                )
            }
            if (paymentMethod == PaymentChannels.VIRTUAL_ACCOUNT_B) {
                paymentMethods.add(
                    PaymentMethodOptionDomainDao(
                        id = PaymentChannels.VIRTUAL_ACCOUNT_B,
                        method = getString(R.string.virtual_account),
                        desc = getString(R.string.virtual_account_desc),
                        icon = R.drawable.ic_va_payment
                    )
                )
            }
            if (qrisUri != null) {
                paymentMethods.add(
                    PaymentMethodOptionDomainDao(
                        id = PaymentChannels.QRIS,
                        method = getString(R.string.qris),
                        desc = getString(R.string.qris_desc),
                        icon = R.drawable.ic_qr_payment
                    )
                )
            }
            // Id 0 is the manual option, which onMethodSelected sends to openManualPayment.
            if (paymentMethod == 0) {
                paymentMethods.add(
                    PaymentMethodOptionDomainDao(
                        id = 0,
                        method = getString(R.string.manual_payment),
                        desc = getString(R.string.manual_payment_desc),
                        icon = R.drawable.ic_manual_payment
                    )
                )
            }
            val adapter = PaymentMethodAdapter(this, paymentMethods)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
        } else {
            super.navigateBack()
        }
    }

    override fun onLoadData() {

    }

    override fun onMethodSelected(method: PaymentMethodOptionDomainDao) {
        // This reset means only a virtual-account choice leaves a channel id here.
        lastPaymentMethod = PaymentChannels.DEFAULT
        if (method.id == PaymentChannels.VIRTUAL_ACCOUNT_A || method.id == PaymentChannels.VIRTUAL_ACCOUNT_B) {
            lastPaymentMethod = method.id
            loadTaxPayment()
        } else if (method.id == 0) {
            openManualPayment()
        } else if (method.id == PaymentChannels.QRIS) {
            validatePayment()
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.payment_option))
        // This runs on every start, after the title is set.
        if (paymentMethodData == null) {
            super.navigateBack()
        }
    }

    companion object {
        const val PAYMENT_METHOD_DATA_KEY = "PAYMENT_METHOD_DATA"
    }

}
