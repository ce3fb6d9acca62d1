/*
 * Wraps an API response carrying one SolmeDorTaxStimulusCalculationDao and copies its values into
 * a SolmeDorTaxStimulusCalculationDomainDao. The Koin container is resolved from the global holder
 * on each access.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.SolmeDorTaxStimulusCalculationDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinContainer
import app.config2.DomainMapper

@Keep
class SolmeDorTaxStimulusCalculationResponse: BaseApiDao<SolmeDorTaxStimulusCalculationDao?>(), DomainMapper<SolmeDorTaxStimulusCalculationDomainDao?>, KoinAccess {

    /**
     * A null payload still yields a new, blank domain object rather than null. Every field then
     * keeps its default.
     */
    override fun mapToDomainModel(): SolmeDorTaxStimulusCalculationDomainDao? {
        val data = SolmeDorTaxStimulusCalculationDomainDao()
        this.data?.let {
            // The values are copied as they are, with no defaults, so null amounts such as
            // potensiPajak or jumlahKetetapan stay null.
            data.nopd = it.nopd
            data.tahun = it.tahun
            data.periode = it.periode
            data.pelaporanKe = it.pelaporanKe
            data.potensiPajak = it.potensiPajak
            data.pendapatan = it.pendapatan
            data.tarif = it.tarif
            data.persentaseFaktorPengurang = it.persentaseFaktorPengurang
            data.tanggalPelaporan = it.tanggalPelaporan
            data.servis = it.servis
            data.dasar = it.dasar
            data.pengurang = it.pengurang
            data.jumlahKetetapan = it.jumlahKetetapan
        }
        return data
    }

    override val koin: KoinContainer get() {
        return KoinAccess.GlobalKoin.requireKoin()
    }
}
