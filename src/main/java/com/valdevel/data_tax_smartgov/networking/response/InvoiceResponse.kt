/*
 * Copies an invoice response's data field by field into a new InvoiceDomainDao. Strings and dates
 * pass through unchanged, while denda, totalTagihan, totalServiceCharge, totalTagihanNetto and
 * invoiceAmount fall back to zero when null.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InvoiceDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class InvoiceResponse : BaseApiDao<InvoiceDao>(), DomainMapper<InvoiceDomainDao>, KoinComponent {
    override fun mapToDomainModel(): InvoiceDomainDao {

        val dao = InvoiceDomainDao()
        // When data is null this block is skipped, and an InvoiceDomainDao with no fields set is
        // returned instead of null.
        data?.let { data ->
            dao.nomorTagihan = data.nomorTagihan
            dao.denda = data.denda ?: 0.toBigDecimal()
            dao.totalTagihan = data.totalTagihan ?: 0.toBigDecimal()
            dao.angsuranKe = data.angsuranKe
            dao.pembayaranKe = data.pembayaranKe
            dao.tanggalJatuhTempo = data.tanggalJatuhTempo
            dao.totalServiceCharge = data.totalServiceCharge ?: 0.toBigDecimal()
            dao.totalTagihanNetto = data.totalTagihanNetto ?: 0.toBigDecimal()
            dao.payerEmail = data.payerEmail
            dao.description = data.description
            dao.successRedirectUrl = data.successRedirectUrl
            dao.failureRedirectUrl = data.failureRedirectUrl
            dao.invoiceId = data.invoiceId
            dao.invoiceExternalId = data.invoiceExternalId
            dao.invoiceUrl = data.invoiceUrl
            dao.invoiceAmount = data.invoiceAmount ?: 0.toBigDecimal()
            dao.profilePictureUrl = data.profilePictureUrl
            dao.expiredAt = data.expiredAt
            dao.signature = data.signature
        }
        return dao
    }
}
