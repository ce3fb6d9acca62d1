/*
 * Converts a tax-object API response into domain tax objects, skipping those whose jenisPajak
 * equals BillTypes.BILL_TYPE_BPHTB. Each kept object gets its scalar fields copied and its nested
 * PBB and SolmeDor bill lists turned into domain bills. Missing amounts on those bills default to
 * zero, and each bill's tagihan is set to pokok plus denda. An optional tariff is taken from
 * jenisPajakUsaha. Output keeps input order, and a null data list yields an empty list.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.TaxObjectDao
import com.valdevel.domain_tax_smartgov.data.TagihanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.TagihanPbbDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import koin.access.KoinAccess
import billtype.BillTypes
import org.koin.core.Koin as KoinInstance
import java.math.BigDecimal

@Keep
class TaxObjectsResponse : BaseApiDao<ArrayList<TaxObjectDao>>(),
    DomainMapper<ArrayList<TaxObjectDomainDao>>, KoinAccess {

    override fun mapToDomainModel(): ArrayList<TaxObjectDomainDao> {
        val res = arrayListOf< TaxObjectDomainDao>()

        // With a null data list the loop is skipped and the empty res is returned instead of
        // throwing.
        data?.forEach { dao->
            if(dao.jenisPajak != BillTypes.BILL_TYPE_BPHTB){
                val taxObjectDao = TaxObjectDomainDao()
                taxObjectDao.id = dao.id
                taxObjectDao.kabupatenKotaId = dao.kabupatenKotaId
                taxObjectDao.identitasObjekPajak = dao.identitasObjekPajak
                taxObjectDao.kodeJenisPajak = dao.kodeJenisPajak
                taxObjectDao.namaJenisPajak = dao.namaJenisPajak
                taxObjectDao.namaJenisPajakUsaha = dao.namaJenisPajakUsaha
                taxObjectDao.namaObjekPajak = dao.namaObjekPajak
                taxObjectDao.alamatObjekPajak = dao.alamatObjekPajak
                taxObjectDao.lokasiObjekPajak = dao.lokasiObjekPajak
                // The taxpayer identity falls back to npwpd when nomorIdentitasWp is null or
                // empty, taking npwpd as it stands even if that is also missing.
                taxObjectDao.nomorIdentitasWp = if(dao.nomorIdentitasWp.isNullOrEmpty()) dao.npwpd else dao.nomorIdentitasWp
                taxObjectDao.namaWajibPajak = dao.namaWajibPajak
                taxObjectDao.alamatWp = dao.alamatWp
                taxObjectDao.tipeIdentitasPemilik = dao.tipeIdentitasPemilik
                taxObjectDao.nomorIdentitasPemilik = dao.nomorIdentitasPemilik
                taxObjectDao.namaPemilik = dao.namaPemilik
                taxObjectDao.alamatPemilik = dao.alamatPemilik
                // A null tagihanPbb leaves the domain field unset, and an empty one gives an empty
                // list. Each bill becomes a new domain object in the same order.
                dao.tagihanPbb?.let {list ->
                    taxObjectDao.tagihanPbb = arrayListOf<TagihanPbbDomainDao>().apply {
                        for (tagihanPbbDao in list) {
                            val tagihanPbbDomainDao = TagihanPbbDomainDao()
                            // The id is the plain concatenation of kabupatenKotaId, nomorTagihan
                            // and tahunPajak with no separator: 12, "A7" and 2023 give "12A72023".
                            // A null part appears as the text "null".
                            tagihanPbbDomainDao.id = "" + tagihanPbbDao.kabupatenKotaId + tagihanPbbDao.nomorTagihan + tagihanPbbDao.tahunPajak
                            tagihanPbbDomainDao.kabupatenKotaId = tagihanPbbDao.kabupatenKotaId
                            tagihanPbbDomainDao.nomorTagihan = tagihanPbbDao.nomorTagihan
                            tagihanPbbDomainDao.tahunPajak = tagihanPbbDao.tahunPajak
                            tagihanPbbDomainDao.alamatObjekPajak = tagihanPbbDao.alamatObjekPajak
                            tagihanPbbDomainDao.identitasObjekPajak = tagihanPbbDao.identitasObjekPajak
                            tagihanPbbDomainDao.nomorIdentitasWajibPajak = tagihanPbbDao.nomorIdentitasWajibPajak
                            tagihanPbbDomainDao.namaWajibPajak = tagihanPbbDao.namaWajibPajak
                            tagihanPbbDomainDao.alamatWajibPajak = tagihanPbbDao.alamatWajibPajak
                            // Every amount from here down defaults to BigDecimal.valueOf(0L),
                            // which is zero with scale 0, so the sum below and later arithmetic
                            // never receive null.
                            tagihanPbbDomainDao.luasTanah = tagihanPbbDao.luasTanah ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.luasBangunan = tagihanPbbDao.luasBangunan ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njopM2Tanah = tagihanPbbDao.njopM2Tanah ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njopM2Bangunan = tagihanPbbDao.njopM2Bangunan ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njopTanah = tagihanPbbDao.njopTanah ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njopBangunan = tagihanPbbDao.njopBangunan ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njoptkp = tagihanPbbDao.njoptkp ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.njkp = tagihanPbbDao.njkp ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.tarifTagihan = tagihanPbbDao.tarifTagihan ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.pbbTerhutang = tagihanPbbDao.pbbTerhutang ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.pengurangan = tagihanPbbDao.pengurangan ?: BigDecimal.valueOf(0L)
                            // pokok and denda are held in locals so the same defaulted values feed
                            // both the stored fields and the sum.
                            val pokok = tagihanPbbDao.pokok ?: BigDecimal.valueOf(0L)
                            val denda = tagihanPbbDao.denda ?: BigDecimal.valueOf(0L)
                            tagihanPbbDomainDao.pokok = pokok
                            tagihanPbbDomainDao.denda = denda
                            // The bill total is principal plus penalty: pokok 100000 and denda
                            // 2500 give tagihan 102500. BigDecimal.add keeps the larger scale, so
                            // 100000 plus 2500.50 gives 102500.50.
                            tagihanPbbDomainDao.tagihan = pokok.add(denda)
                            tagihanPbbDomainDao.jatuhTempo = tagihanPbbDao.jatuhTempo
                            tagihanPbbDomainDao.tipeIdentitasWajibPajak = tagihanPbbDao.tipeIdentitasWajibPajak
                            tagihanPbbDomainDao.statusTagihan = tagihanPbbDao.statusTagihan
                            add(tagihanPbbDomainDao)
                        }
                    }
                }
                // Like tagihanPbb, a null tagihanSolmeDor leaves the field unset. Unlike it, only
                // pokok and denda are defaulted to zero.
                dao.tagihanSolmeDor?.let {list ->
                    taxObjectDao.tagihanSolmeDor = arrayListOf<TagihanSolmeDorDomainDao>().apply {
                        for (tagihanSolmeDor in list) {
                            val tagihanSolmeDorDomainDao = TagihanSolmeDorDomainDao()
                            // The id joins kabupatenKotaId, identitasObjekPajak, tahunPajak,
                            // periodePajak, pelaporanKe, tipeKetetapan and nomorKetetapan in that
                            // order with no separator, so reordering the parts changes every
                            // generated id.
                            tagihanSolmeDorDomainDao.id = "" + tagihanSolmeDor.kabupatenKotaId + tagihanSolmeDor.identitasObjekPajak + tagihanSolmeDor.tahunPajak + tagihanSolmeDor.periodePajak + tagihanSolmeDor.pelaporanKe + tagihanSolmeDor.tipeKetetapan + tagihanSolmeDor.nomorKetetapan
                            tagihanSolmeDorDomainDao.kabupatenKotaId = tagihanSolmeDor.kabupatenKotaId
                            tagihanSolmeDorDomainDao.identitasObjekPajak = tagihanSolmeDor.identitasObjekPajak
                            tagihanSolmeDorDomainDao.tahunPajak = tagihanSolmeDor.tahunPajak
                            tagihanSolmeDorDomainDao.periodePajak = tagihanSolmeDor.periodePajak
                            tagihanSolmeDorDomainDao.pelaporanKe = tagihanSolmeDor.pelaporanKe
                            tagihanSolmeDorDomainDao.tipeKetetapan = tagihanSolmeDor.tipeKetetapan
                            tagihanSolmeDorDomainDao.nomorKetetapan = tagihanSolmeDor.nomorKetetapan
                            tagihanSolmeDorDomainDao.jenisPajak = tagihanSolmeDor.jenisPajak
                            tagihanSolmeDorDomainDao.kodeJenisPajak = tagihanSolmeDor.kodeJenisPajak
                            tagihanSolmeDorDomainDao.kodeJenisPajakUsaha = tagihanSolmeDor.kodeJenisPajakUsaha
                            tagihanSolmeDorDomainDao.namaJenisPajak = tagihanSolmeDor.namaJenisPajak
                            tagihanSolmeDorDomainDao.namaJenisPajakUsaha = tagihanSolmeDor.namaJenisPajakUsaha
                            tagihanSolmeDorDomainDao.namaObjekPajak = tagihanSolmeDor.namaObjekPajak
                            tagihanSolmeDorDomainDao.alamatObjekPajak = tagihanSolmeDor.alamatObjekPajak
                            tagihanSolmeDorDomainDao.nomorIdentitasWajibPajak = tagihanSolmeDor.nomorIdentitasWajibPajak
                            tagihanSolmeDorDomainDao.namaWajibPajak = tagihanSolmeDor.namaWajibPajak
                            tagihanSolmeDorDomainDao.alamatWajibPajak = tagihanSolmeDor.alamatWajibPajak
                            tagihanSolmeDorDomainDao.nomorIdentitasPemilik = tagihanSolmeDor.nomorIdentitasPemilik
                            tagihanSolmeDorDomainDao.namaIdentitasPemilik = tagihanSolmeDor.namaIdentitasPemilik
                            tagihanSolmeDorDomainDao.alamatIdentitasPemilik = tagihanSolmeDor.alamatIdentitasPemilik
                            val pokok = tagihanSolmeDor.pokok ?: BigDecimal.valueOf(0L)
                            val denda = tagihanSolmeDor.denda ?: BigDecimal.valueOf(0L)
                            tagihanSolmeDorDomainDao.pokok = pokok
                            tagihanSolmeDorDomainDao.denda = denda
                            // The same total rule as for PBB bills applies: the defaulted pokok
                            // plus denda.
                            tagihanSolmeDorDomainDao.tagihan = pokok.add(denda)
                            tagihanSolmeDorDomainDao.jatuhTempo = tagihanSolmeDor.jatuhTempo
                            // These differently cased properties are copied as their own fields,
                            // separate from kodeJenisPajakUsaha and the owner fields set above.
                            tagihanSolmeDorDomainDao.kodejenisPajakUsaha = tagihanSolmeDor.kodejenisPajakUsaha
                            tagihanSolmeDorDomainDao.tipeidentitasPemilik = tagihanSolmeDor.tipeidentitasPemilik
                            tagihanSolmeDorDomainDao.tipeIdentitasWajibPajak = tagihanSolmeDor.tipeIdentitasWajibPajak
                            tagihanSolmeDorDomainDao.statusTagihan = tagihanSolmeDor.statusTagihan

                            add(tagihanSolmeDorDomainDao)
                        }
                    }
                }
                taxObjectDao.kodejenisPajakUsaha = dao.kodejenisPajakUsaha
                taxObjectDao.tipeIdentitasWajibPajak = dao.tipeIdentitasWajibPajak
                taxObjectDao.jenisPajak = dao.jenisPajak
                taxObjectDao.statusObjekPajak = dao.statusObjekPajak
                // The response's status field is stored as verificationStatus on the domain
                // object.
                taxObjectDao.verificationStatus = dao.status
                taxObjectDao.note = dao.note
                // tarifPajak is set only when both jenisPajakUsaha and its tarif are non-null.
                // Otherwise it keeps the domain object's default.
                dao.jenisPajakUsaha?.let {
                    it.tarif?.let { tarif ->
                        taxObjectDao.tarifPajak = tarif.tarif
                    }
                }

                res.add(taxObjectDao)
            }
        }

        return res
    }

    /**
     * The Koin instance is fetched from KoinAccess.GlobalKoin on each access rather than held by
     * the response.
     */
    override val koin: KoinInstance
        get() = KoinAccess.GlobalKoin.requireKoin()
}
