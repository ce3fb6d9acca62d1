package com.valdevel.feature_tax_object.ui.payment.base

import app.constants.ApiEndpoints
import app.prefs.PreferenceHelper
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlinx.coroutines.g0_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Base of the tax payment screens (and the e-SPPT download): the layout they are built with, the
 * bill (inquiry) and taxpayer NIK they work on, and the e-SPPT download.
 */
abstract class BasePaymentFragment(private val layoutId: Int) : BaseAppFragment() {

    /** The bill the screen works on: its NOP (noOp) and tax year among others. */
    var inquiry: InquiryDomainDao? = null

    /** The taxpayer's NIK, which the e-SPPT download sends with the NOP. */
    var nik: String? = null

    override fun getLayoutId(): Int = layoutId

    /**
     * Downloads the e-SPPT (a PDF) of the inquiry's NOP and tax year for the NIK from the main API
     * into the app's cache, then hands its path to onDownloadComplete, off the main thread. A
     * refused or failed download shows the error sheet instead.
     */
    fun downloadEspptPdf() {
        val bill = inquiry ?: return
        val url = ApiEndpoints.BASE_URL + "revenue/tax/kabupaten-kota/pbb/e-sppt/${bill.noOp}/${bill.tahunPajak}?nik=$nik"
        val request = Request.Builder().url(url)
        g0_2.C(PreferenceHelper.getString("USER_TOKEN")).forEach { (name, value) -> request.header(name, value) }
        val target = File(ValdevelApp.applicationInstance.cacheDir, "e-SPPT_${bill.noOp}_${bill.tahunPajak}.pdf")
        showNoticeView()
        OkHttpClient().newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed(null)

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.bytes()
                    if (!it.isSuccessful || body == null) {
                        // The server's message, when its envelope can be read.
                        failed(runCatching { ValdevelApp.gson.fromJson(String(body ?: ByteArray(0)), BaseApiDao::class.java)?.message }.getOrNull())
                    } else {
                        target.writeBytes(body)
                        runOnUi { hideNoticeView() }
                        onDownloadComplete(target.absolutePath)
                    }
                }
            }
        })
    }

    private fun failed(message: String?) = runOnUi {
        hideNoticeView()
        showErrorWithRetry(message?.let { Throwable(it) }) { downloadEspptPdf() }
    }

    private fun runOnUi(action: () -> Unit) {
        activity?.runOnUiThread { if (view != null) action() }
    }

    /** A download finished: path is the saved file. Called off the main thread. */
    open fun onDownloadComplete(path: String?) {}
}
