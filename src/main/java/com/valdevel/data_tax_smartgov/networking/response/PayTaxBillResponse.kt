/*
 * Builds one domain bill from a response that carries a list of bill records, reading only the
 * first record. That record can hold a PBB part, a SolmeDor part, or both, and each part is copied
 * into its own domain object independently. While copying, null amounts become zero, a total is
 * computed from principal plus penalty, and a composite id is made by joining key fields. Callers
 * get a fresh TagihanDomainDao on each call to mapToDomainModel, with nothing cached between
 * calls.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.TagihanDao
import com.valdevel.data_tax_smartgov.data.TagihanSolmeDorDao
import com.valdevel.data_tax_smartgov.data.TagihanPbbDao
import com.valdevel.domain_tax_smartgov.data.TagihanDomainDao
import com.valdevel.domain_tax_smartgov.data.TagihanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.TagihanPbbDomainDao

import java.math.BigDecimal

import org.koin.core.component.KoinComponent

import mapper.DomainMapper

/**
 * Only the first bill in the list is mapped. A null or empty list gives a TagihanDomainDao whose
 * tagihanPbb and tagihanSolmeDor both stay unset.
 */
@Keep
class PayTaxBillResponse : BaseApiDao<List<TagihanDao>>(), DomainMapper<TagihanDomainDao>, KoinComponent{

    /**
     * Reads the inherited data property and fills a new domain object that is always returned,
     * even when nothing was mapped.
     */
    override fun mapToDomainModel(): TagihanDomainDao {
        val tagihanDomainDao = TagihanDomainDao()
        // The size check is what keeps get(0) from throwing on an empty list.
        if (data != null && data!!.size > 0) {
            val daoItem = data!!.get(0)
            // The PBB branch and the SolmeDor branch below are separate ifs, not if/else, so a
            // record carrying both fills both parts.
            if (daoItem.tagihanPbb != null) {
                val tagihanPbb: TagihanPbbDao = daoItem.tagihanPbb!!
                val tagihanPbbRes = TagihanPbbDomainDao()
                // The id joins the three values with no separator, and any null value is rendered
                // as the text "null". For example, "A", "B", "C" gives "ABC".
                tagihanPbbRes.id = "${tagihanPbb.kabupatenKotaId}${tagihanPbb.nomorTagihan}${tagihanPbb.tahunPajak}"
                tagihanPbbRes.kabupatenKotaId = tagihanPbb.kabupatenKotaId
                tagihanPbbRes.nomorTagihan = tagihanPbb.nomorTagihan
                tagihanPbbRes.tahunPajak = tagihanPbb.tahunPajak
                tagihanPbbRes.alamatObjekPajak = tagihanPbb.alamatObjekPajak
                tagihanPbbRes.identitasObjekPajak = tagihanPbb.identitasObjekPajak
                tagihanPbbRes.nomorIdentitasWajibPajak = tagihanPbb.nomorIdentitasWajibPajak
                tagihanPbbRes.namaWajibPajak = tagihanPbb.namaWajibPajak
                tagihanPbbRes.alamatWajibPajak = tagihanPbb.alamatWajibPajak
                // Each nullable BigDecimal amount from here to pengurangan is replaced by zero, so
                // these domain fields never hold null after mapping.
                tagihanPbbRes.luasTanah = if (tagihanPbb.luasTanah == null) BigDecimal.valueOf(0) else tagihanPbb.luasTanah
                tagihanPbbRes.luasBangunan = if (tagihanPbb.luasBangunan == null) BigDecimal.valueOf(0) else tagihanPbb.luasBangunan
                tagihanPbbRes.njopM2Tanah = if (tagihanPbb.njopM2Tanah == null) BigDecimal.valueOf(0) else tagihanPbb.njopM2Tanah
                tagihanPbbRes.njopM2Bangunan = if (tagihanPbb.njopM2Bangunan == null) BigDecimal.valueOf(0) else tagihanPbb.njopM2Bangunan
                tagihanPbbRes.njopTanah = if (tagihanPbb.njopTanah == null) BigDecimal.valueOf(0) else tagihanPbb.njopTanah
                tagihanPbbRes.njopBangunan = if (tagihanPbb.njopBangunan == null) BigDecimal.valueOf(0) else tagihanPbb.njopBangunan
                tagihanPbbRes.njoptkp = if (tagihanPbb.njoptkp == null) BigDecimal.valueOf(0) else tagihanPbb.njoptkp
                tagihanPbbRes.njkp = if (tagihanPbb.njkp == null) BigDecimal.valueOf(0) else tagihanPbb.njkp
                tagihanPbbRes.tarifTagihan = if (tagihanPbb.tarifTagihan == null) BigDecimal.valueOf(0) else tagihanPbb.tarifTagihan
                tagihanPbbRes.pbbTerhutang = if (tagihanPbb.pbbTerhutang == null) BigDecimal.valueOf(0) else tagihanPbb.pbbTerhutang
                tagihanPbbRes.pengurangan = if (tagihanPbb.pengurangan == null) BigDecimal.valueOf(0) else tagihanPbb.pengurangan
                // Principal and penalty are kept in locals so that the same zero-defaulted values
                // go both into the stored fields and into the sum below.
                val pokok = tagihanPbb.pokok ?: BigDecimal.valueOf(0)
                tagihanPbbRes.pokok = pokok
                val denda = tagihanPbb.denda ?: BigDecimal.valueOf(0)
                tagihanPbbRes.denda = denda
                // The total is principal plus penalty. For example, pokok 150000 and denda 3000
                // give 153000, and a null denda counts as 0, giving 150000.
                tagihanPbbRes.tagihan = pokok.add(denda)
                // Due date, identity type and status are copied as they come, with no defaulting.
                tagihanPbbRes.jatuhTempo = tagihanPbb.jatuhTempo
                tagihanPbbRes.tipeIdentitasWajibPajak = tagihanPbb.tipeIdentitasWajibPajak
                tagihanPbbRes.statusTagihan = tagihanPbb.statusTagihan
                tagihanDomainDao.tagihanPbb = tagihanPbbRes
            }
            // Runs whether or not the PBB part was found.
            if (daoItem.tagihanSolmeDor != null) {
                val tagihanSolmeDor: TagihanSolmeDorDao = daoItem.tagihanSolmeDor!!
                val tagihanSolmeDorRes = TagihanSolmeDorDomainDao()
                // The SolmeDor id joins seven key fields in this order, with no separator, and
                // nulls appear as "null".
                tagihanSolmeDorRes.id = "${tagihanSolmeDor.kabupatenKotaId}${tagihanSolmeDor.identitasObjekPajak}${tagihanSolmeDor.tahunPajak}${tagihanSolmeDor.periodePajak}${tagihanSolmeDor.pelaporanKe}${tagihanSolmeDor.tipeKetetapan}${tagihanSolmeDor.nomorKetetapan}"
                tagihanSolmeDorRes.kabupatenKotaId = tagihanSolmeDor.kabupatenKotaId
                tagihanSolmeDorRes.identitasObjekPajak = tagihanSolmeDor.identitasObjekPajak
                tagihanSolmeDorRes.tahunPajak = tagihanSolmeDor.tahunPajak
                tagihanSolmeDorRes.periodePajak = tagihanSolmeDor.periodePajak
                tagihanSolmeDorRes.pelaporanKe = tagihanSolmeDor.pelaporanKe
                tagihanSolmeDorRes.tipeKetetapan = tagihanSolmeDor.tipeKetetapan
                tagihanSolmeDorRes.nomorKetetapan = tagihanSolmeDor.nomorKetetapan
                tagihanSolmeDorRes.jenisPajak = tagihanSolmeDor.jenisPajak
                tagihanSolmeDorRes.kodeJenisPajak = tagihanSolmeDor.kodeJenisPajak
                tagihanSolmeDorRes.kodeJenisPajakUsaha = tagihanSolmeDor.kodeJenisPajakUsaha
                tagihanSolmeDorRes.namaJenisPajak = tagihanSolmeDor.namaJenisPajak
                tagihanSolmeDorRes.namaJenisPajakUsaha = tagihanSolmeDor.namaJenisPajakUsaha
                tagihanSolmeDorRes.namaObjekPajak = tagihanSolmeDor.namaObjekPajak
                tagihanSolmeDorRes.alamatObjekPajak = tagihanSolmeDor.alamatObjekPajak
                tagihanSolmeDorRes.nomorIdentitasWajibPajak = tagihanSolmeDor.nomorIdentitasWajibPajak
                tagihanSolmeDorRes.namaWajibPajak = tagihanSolmeDor.namaWajibPajak
                tagihanSolmeDorRes.alamatWajibPajak = tagihanSolmeDor.alamatWajibPajak
                tagihanSolmeDorRes.nomorIdentitasPemilik = tagihanSolmeDor.nomorIdentitasPemilik
                tagihanSolmeDorRes.namaIdentitasPemilik = tagihanSolmeDor.namaIdentitasPemilik
                tagihanSolmeDorRes.alamatIdentitasPemilik = tagihanSolmeDor.alamatIdentitasPemilik
                // In this branch only principal and penalty are defaulted to zero; every other
                // field is copied unchanged, nulls included.
                val pokok = tagihanSolmeDor.pokok ?: BigDecimal.valueOf(0)
                tagihanSolmeDorRes.pokok = pokok
                val denda = tagihanSolmeDor.denda ?: BigDecimal.valueOf(0)
                tagihanSolmeDorRes.denda = denda
                // Same total rule as the PBB part: pokok plus denda, with missing values treated
                // as zero.
                tagihanSolmeDorRes.tagihan = pokok.add(denda)
                tagihanSolmeDorRes.jatuhTempo = tagihanSolmeDor.jatuhTempo
                // kodejenisPajakUsaha and kodeJenisPajakUsaha (copied earlier) are distinct
                // properties, and each is copied on its own.
                tagihanSolmeDorRes.kodejenisPajakUsaha = tagihanSolmeDor.kodejenisPajakUsaha
                tagihanSolmeDorRes.tipeidentitasPemilik = tagihanSolmeDor.tipeidentitasPemilik
                tagihanSolmeDorRes.tipeIdentitasWajibPajak = tagihanSolmeDor.tipeIdentitasWajibPajak
                tagihanSolmeDorRes.statusTagihan = tagihanSolmeDor.statusTagihan
                tagihanDomainDao.tagihanSolmeDor = tagihanSolmeDorRes
            }
        }
        return tagihanDomainDao
    }
}
