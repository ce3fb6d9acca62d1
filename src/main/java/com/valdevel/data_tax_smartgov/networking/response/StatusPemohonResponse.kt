/*
 * Maps each applicant-status record into a domain item one-to-one, keeping list order, and returns
 * an empty list when data is null.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.StatusPemohonDao
import com.valdevel.domain_tax_smartgov.data.StatusPemohonDomainDao

import org.koin.core.component.KoinComponent

import mapper.DomainMapper

@Keep
class StatusPemohonResponse : BaseApiDao<List<StatusPemohonDao>>(), DomainMapper<List<StatusPemohonDomainDao>>, KoinComponent
{

    // Builds a new list on every call, so callers never share the result.
    override fun mapToDomainModel(): List<StatusPemohonDomainDao>
    {
        val items = ArrayList<StatusPemohonDomainDao>()
        if (data != null)
        {
            // Entries are copied in server order, and duplicates are kept as they are.
            for (daoItem in data!!)
            {
                val itemModelDao = StatusPemohonDomainDao()
                itemModelDao.kabupatenKotaId = daoItem.kabupatenKotaId
                itemModelDao.kodeStatusPemohon = daoItem.kodeStatusPemohon
                itemModelDao.namaStatusPemohon = daoItem.namaStatusPemohon
                itemModelDao.jenisPajak = daoItem.jenisPajak
                itemModelDao.status = daoItem.status
                items.add(itemModelDao)
            }
        }
        return items
    }

}
