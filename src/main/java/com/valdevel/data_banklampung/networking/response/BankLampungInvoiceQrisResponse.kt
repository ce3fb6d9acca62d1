/*
 * Builds the invoice QRIS domain model from a network response. It copies qrData and paid from the
 * wrapped body and puts the response code into statusTagihan. It then parses the additionalData
 * JSON with the shared Gson instance into a scratch domain object and copies selected fields from
 * it. A null body returns a default domain object.
 */
package com.valdevel.data_banklampung.networking.response

import android.text.TextUtils

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_banklampung.data.BankLampungInvoiceQrisDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao

import org.koin.core.component.KoinComponent as a_2

import app.config2.DomainMapper

@Keep
class BankLampungInvoiceQrisResponse : BaseApiDao<BankLampungInvoiceQrisDao>(),
    DomainMapper<BankLampungInvoiceQrisDomainDao>, a_2 {

    override fun mapToDomainModel(): BankLampungInvoiceQrisDomainDao {
        val invoiceQrisDao = BankLampungInvoiceQrisDomainDao()
        if (data != null) {
            invoiceQrisDao.qrData = data!!.qrData
            invoiceQrisDao.paid = data!!.paid
            invoiceQrisDao.statusTagihan = code
            // When additionalData is null, parsing is skipped, so the extra fields keep the domain
            // object's defaults.
            data!!.additionalData?.let { additionalData ->
                try {
                    val additionalDao = ValdevelApp.gson.fromJson(
                        additionalData,
                        BankLampungInvoiceQrisDomainDao::class.java
                    )

                    invoiceQrisDao.business_name = additionalDao.business_name
                    invoiceQrisDao.national_merchant_id = additionalDao.national_merchant_id
                    invoiceQrisDao.printedBy = additionalDao.printedBy
                    invoiceQrisDao.expired_date_time = additionalDao.expired_date_time

                    // Without a business name the payload uses the alternative field set
                    if (TextUtils.isEmpty(additionalDao.business_name)) {
                        // Copied in addition to the four fields above, never instead of them.
                        invoiceQrisDao.additionalInfo = additionalDao.additionalInfo
                        invoiceQrisDao.referenceNo = additionalDao.referenceNo
                        invoiceQrisDao.partnerReferenceNo = additionalDao.partnerReferenceNo
                        invoiceQrisDao.merchantName = additionalDao.merchantName

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return invoiceQrisDao
    }
}
