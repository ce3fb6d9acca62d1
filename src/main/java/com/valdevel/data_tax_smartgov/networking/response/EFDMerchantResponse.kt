/*
 * Maps a list of EFD merchant payload entries into domain objects, copying tax_id, nama and alamat
 * for each one.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.EFDMerchantDao
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import koin.access.KoinAccess

@Keep
class EFDMerchantResponse : BaseApiDao<List<EFDMerchantDao>>(),
    DomainMapper<List<EFDMerchantDomainDao>>, KoinAccess {

    override fun mapToDomainModel(): List<EFDMerchantDomainDao> {
        val domain: MutableList<EFDMerchantDomainDao> = mutableListOf()

        // A null payload gives an empty list. Otherwise the output has one entry per input entry,
        // in the same order.
        if (data != null) {
            for (item in data!!) {
                val explode = EFDMerchantDomainDao()
                explode.tax_id = item.tax_id
                explode.nama = item.nama
                explode.alamat = item.alamat
                domain.add(explode)
            }
        }

        return domain
    }

}
