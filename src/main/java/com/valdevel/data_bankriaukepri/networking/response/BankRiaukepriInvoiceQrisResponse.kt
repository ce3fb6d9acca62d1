/*
 * Builds the invoice QRIS domain model from an API response. Top-level fields come from the data
 * payload. The raw additionalData string is parsed as JSON into the same domain type, and only its
 * merchant fields are copied over.
 */
package com.valdevel.data_bankriaukepri.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankriaukepri.data.BankRiaukepriInvoiceQrisDao
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import org.koin.core.component.KoinComponent

@Keep
class BankRiaukepriInvoiceQrisResponse : BaseApiDao<BankRiaukepriInvoiceQrisDao>(), DomainMapper<BankRiaukepriInvoiceQrisDomainDao>, KoinComponent {

    override fun mapToDomainModel(): BankRiaukepriInvoiceQrisDomainDao {
        val response = BankRiaukepriInvoiceQrisDomainDao()
        // With no data payload, the caller gets a fresh domain object that holds only its default
        // values.
        data?.let {
            response.qrData = it.qrData
            response.paid = it.paid
            // The status comes from the wrapper's code, not from the payload.
            response.statusTagihan = code
            response.expiredAt = it.expiredAt
            it.additionalData?.let { additional ->
                try {
                    val parse =
                        ValdevelApp.gson.fromJson(additional, BankRiaukepriInvoiceQrisDomainDao::class.java)
                    response.merchantName = parse.merchantName
                    response.nmId = parse.nmId
                    response.nns = parse.nns
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }
}
