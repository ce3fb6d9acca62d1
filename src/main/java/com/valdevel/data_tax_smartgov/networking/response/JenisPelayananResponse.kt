/*
 * Maps each JenisPelayananDao in the response's data to a JenisPelayananDomainDao, keeping list
 * order and copying all five fields unchanged, nulls included.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.JenisPelayananDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class JenisPelayananResponse : BaseApiDao<List<JenisPelayananDao>>(),
    DomainMapper<List<JenisPelayananDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): List<JenisPelayananDomainDao> {
        val list = ArrayList<JenisPelayananDomainDao>()
        // A missing data list yields an empty result, never null, so the result holds exactly one
        // entry per received item.
        if (data != null) {
            for (dao in data!!) {
                val daoDomain = JenisPelayananDomainDao()
                daoDomain.kabupatenKotaId = dao.kabupatenKotaId
                daoDomain.kodeJenisPelayanan = dao.kodeJenisPelayanan
                daoDomain.namaJenisPelayanan = dao.namaJenisPelayanan
                daoDomain.jenisPajak = dao.jenisPajak
                daoDomain.status = dao.status
                list.add(daoDomain)
            }
        }
        return list
    }
}
