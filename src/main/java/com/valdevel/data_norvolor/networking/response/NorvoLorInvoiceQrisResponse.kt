/*
 * Builds the invoice QRIS domain model from a network response by copying qrData and paid from the
 * wrapped body and storing the response code in statusTagihan. It then parses the additionalData
 * JSON with the shared Gson instance into a scratch domain object and copies creator, nmid,
 * acqName and expired_time from it. A null body returns a default domain object, and a null
 * additionalData leaves those four fields at their defaults.
 */
package com.valdevel.data_norvolor.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_norvolor.data.NorvoLorInvoiceQrisDao
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao

import org.koin.core.component.KoinComponent as a_2

import app.config2.DomainMapper

@Keep
class NorvoLorInvoiceQrisResponse : BaseApiDao<NorvoLorInvoiceQrisDao>(),
    DomainMapper<NorvoLorInvoiceQrisDomainDao>, a_2 {

    override fun mapToDomainModel(): NorvoLorInvoiceQrisDomainDao {
        val invoiceQrisDao = NorvoLorInvoiceQrisDomainDao()
        if (data != null) {
            invoiceQrisDao.qrData = data!!.qrData
            invoiceQrisDao.paid = data!!.paid
            invoiceQrisDao.statusTagihan = code
            data!!.additionalData?.let { additionalData ->
                try {
                    // additionalData is a JSON payload with the extra invoice fields
                    val additionalDao = ValdevelApp.gson.fromJson(
                        additionalData,
                        NorvoLorInvoiceQrisDomainDao::class.java
                    )
                    invoiceQrisDao.creator = additionalDao.creator
                    invoiceQrisDao.nmid = additionalDao.nmid
                    invoiceQrisDao.acqName = additionalDao.acqName
                    invoiceQrisDao.expired_time = additionalDao.expired_time
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return invoiceQrisDao
    }
}
