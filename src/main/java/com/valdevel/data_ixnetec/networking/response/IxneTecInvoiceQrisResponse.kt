/*
 * Builds the invoice QRIS domain model from an API response. qrData, paid and the wrapper's code
 * are copied directly. The merchant fields and the expiry date come from the additionalData JSON
 * string, which is parsed into the same domain type.
 */
package com.valdevel.data_ixnetec.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_ixnetec.data.IxneTecInvoiceQrisDao
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import org.koin.core.component.KoinComponent

@Keep
class IxneTecInvoiceQrisResponse : BaseApiDao<IxneTecInvoiceQrisDao>(), DomainMapper<IxneTecInvoiceQrisDomainDao>, KoinComponent {

    override fun mapToDomainModel(): IxneTecInvoiceQrisDomainDao {
        val response = IxneTecInvoiceQrisDomainDao()
        // When data is null, the domain object is returned with every field at its default.
        data?.let {
            response.qrData = it.qrData
            response.paid = it.paid
            response.statusTagihan = code
            it.additionalData?.let { additional ->
                try {
                    val parse =
                        ValdevelApp.gson.fromJson(additional, IxneTecInvoiceQrisDomainDao::class.java)
                    response.merchantName = parse.merchantName
                    response.nmid = parse.nmid
                    response.acqName = parse.acqName
                    // The expiry is read from the parsed extra data, not from the payload, so it
                    // stays unset when additionalData is absent or cannot be parsed.
                    response.expiredDate = parse.expiredDate
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }
}
