/*
 * Maps an invoice API response to its domain object by copying vaNumber and expiredAt from the
 * inherited data payload. When the payload is null, the domain object keeps its defaults. Unlike
 * the QRIS mapping, the response code is not copied.
 */
package com.valdevel.data_bankbjb.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_bankbjb.data.BankBJBInvoiceDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent as a_2

@Keep
class BankBJBInvoiceResponse: BaseApiDao<BankBJBInvoiceDao>(), DomainMapper<BankBJBInvoiceDomainDao>,
    a_2 {

    override fun mapToDomainModel(): BankBJBInvoiceDomainDao {
        val data = BankBJBInvoiceDomainDao()
        val responseData = this.data
        if (responseData != null) {
            data.vaNumber = responseData.vaNumber
            data.expiredAt = responseData.expiredAt
        }
        return data
    }
}
