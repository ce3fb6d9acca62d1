/*
 * Builds the invoice QRIS domain model from an API response. qrData, paid, the timeout value and
 * the wrapper's code are copied directly. Merchant name, nmid, printedBy and the expiry date are
 * read from the additionalData JSON, which is parsed into the domain type.
 */
package com.valdevel.data_selravia.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_selravia.data.InvoiceQrisDao
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import org.koin.core.component.KoinComponent

@Keep
class InvoiceQrisResponse : BaseApiDao<InvoiceQrisDao>(), DomainMapper<InvoiceQrisDomainDao>, KoinComponent {

    override fun mapToDomainModel(): InvoiceQrisDomainDao {
        val response = InvoiceQrisDomainDao()
        data?.let {
            response.qrData = it.qrData
            response.paid = it.paid
            response.statusTagihan = code
            // The timeout is read from the payload itself, so it survives a failed parse of
            // additionalData.
            response.val_time_out = it.val_time_out
            it.additionalData?.let { additional ->
                try {
                    val parse =
                        ValdevelApp.gson.fromJson(additional, InvoiceQrisDomainDao::class.java)
                    response.merchantName = parse.merchantName
                    response.nmid = parse.nmid
                    response.printedBy = parse.printedBy
                    // Unlike the timeout, the expiry date depends on additionalData parsing
                    // successfully.
                    response.expiredDate = parse.expiredDate
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }

}
