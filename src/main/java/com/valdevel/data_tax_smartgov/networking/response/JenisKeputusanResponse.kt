/*
 * Maps each JenisKeputusanDao in the response's data to a JenisKeputusanDomainDao, one per item
 * and in the same order, copying all five fields unchanged, nulls included.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.JenisKeputusanDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class JenisKeputusanResponse : BaseApiDao<List<JenisKeputusanDao>>(),
    DomainMapper<List<JenisKeputusanDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): List<JenisKeputusanDomainDao> {
        val list = ArrayList<JenisKeputusanDomainDao>()
        // A null data gives an empty list rather than null, so callers can iterate the result
        // without a check.
        if (data != null) {
            for (dao in data!!) {
                val daoDomain = JenisKeputusanDomainDao()
                daoDomain.kabupatenKotaId = dao.kabupatenKotaId
                daoDomain.kodeJenisKeputusan = dao.kodeJenisKeputusan
                daoDomain.namaJenisKeputusan = dao.namaJenisKeputusan
                daoDomain.jenisPajak = dao.jenisPajak
                daoDomain.status = dao.status
                list.add(daoDomain)
            }
        }
        return list
    }
}
