/*
 * Converts a QRIS invoice API response into its domain object. mapToDomainModel takes qrData and
 * paid from the inherited payload and stores the response code as statusTagihan. It then decodes
 * additionalData via the shared Gson instance into a throwaway domain object and copies
 * merchantName, nmid, printedBy and expiredDate across. With no payload, the returned object holds
 * only defaults.
 */
package com.valdevel.data_obratix.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_obratix.data.ObraTixInvoiceQrisDao
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent as a_2

@Keep
class ObraTixInvoiceQrisResponse: BaseApiDao<ObraTixInvoiceQrisDao>(), DomainMapper<ObraTixInvoiceQrisDomainDao>,
    a_2 {

    override fun mapToDomainModel(): ObraTixInvoiceQrisDomainDao {
        val data = ObraTixInvoiceQrisDomainDao()
        val responseData = this.data
        if (responseData != null) {
            data.qrData = responseData.qrData
            data.paid = responseData.paid
            data.statusTagihan = this.code
            // A decoding error is logged and swallowed. Values already copied remain, so the
            // result is partial rather than missing.
            try {
                // additionalData carries extra invoice details as JSON
                responseData.additionalData?.run {
                    val addInfo = ValdevelApp.gson.fromJson(this, ObraTixInvoiceQrisDomainDao::class.java)
                    data.apply {
                        merchantName = addInfo.merchantName
                        nmid = addInfo.nmid
                        printedBy = addInfo.printedBy
                        expiredDate = addInfo.expiredDate
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return data
    }
}
