/*
 * Copies each SolmeDorReportDao in the response's data into a new SolmeDorReportDomainDao, keeping
 * list order, and returns an empty list rather than null when data is missing. Identity, tax type,
 * period, date, sync, status and ticket fields pass through unchanged, nulls included.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.SolmeDorReportDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent
import java.math.BigDecimal

@Keep
class ListSolmeDorReportResponse : BaseApiDao<List<SolmeDorReportDao>>(),
    DomainMapper<List<SolmeDorReportDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): List<SolmeDorReportDomainDao> {
        val list = ArrayList<SolmeDorReportDomainDao>()
        if (data != null) {
            // Each item adds exactly one entry, so the result has as many entries as data.
            for (dao in data!!) {
                val daoDomain = SolmeDorReportDomainDao()
                daoDomain.id = dao.id
                daoDomain.kabupatenKotaId = dao.kabupatenKotaId
                daoDomain.identitasObjekPajak = dao.identitasObjekPajak
                daoDomain.namaObjekPajak = dao.namaObjekPajak
                daoDomain.npwpd = dao.npwpd
                daoDomain.kodeJenisPajak = dao.kodeJenisPajak
                daoDomain.namaJenisPajak = dao.namaJenisPajak
                daoDomain.kodeJenisPajakUsaha = dao.kodeJenisPajakUsaha
                daoDomain.namaJenisPajakUsaha = dao.namaJenisPajakUsaha
                daoDomain.nopd = dao.nopd
                daoDomain.tahun = dao.tahun
                daoDomain.periode = dao.periode
                daoDomain.pelaporanKe = dao.pelaporanKe
                daoDomain.tanggalAwalPeriode = dao.tanggalAwalPeriode
                daoDomain.tanggalAkhirPeriode = dao.tanggalAkhirPeriode
                // omzet is the only field given a default. A null omzet becomes a zero BigDecimal,
                // so it can be summed or shown without a null check.
                daoDomain.omzet = dao.omzet ?: BigDecimal.valueOf(0)
                daoDomain.syncStatus = dao.syncStatus
                daoDomain.status = dao.status
                daoDomain.createdAt = dao.createdAt
                daoDomain.ticketId = dao.ticketId
                list.add(daoDomain)
            }
        }
        return list
    }
}
