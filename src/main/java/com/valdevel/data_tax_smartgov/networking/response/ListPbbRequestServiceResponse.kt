/*
 * Maps each PbbRequestServiceDao in the response's data to a PbbRequestServiceDomainDao, keeping
 * order, and returns an empty list when data is null. Applicant details, status, notes, documents,
 * region name and request date are copied onto the top-level object. The nested detail is split in
 * two. kodeJenisKeputusan and namaJenisKeputusan are lifted to the top level. The service number,
 * jenis pelayanan, region and block codes, nomorUrut, kodeJenisOp and tahunPajak go into a
 * separate PbbRequestServiceDetailDomainDao.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PbbRequestServiceDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class ListPbbRequestServiceResponse : BaseApiDao<List<PbbRequestServiceDao>>(),
    DomainMapper<List<PbbRequestServiceDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): List<PbbRequestServiceDomainDao> {
        val list = ArrayList<PbbRequestServiceDomainDao>()
        if (data != null) {
            for (dao in data!!) {
                val daoDomain = PbbRequestServiceDomainDao()
                daoDomain.id = dao.id
                daoDomain.kodePelayanan = dao.kodePelayanan
                daoDomain.kabupatenKotaId = dao.kabupatenKotaId
                daoDomain.jenisPajak = dao.jenisPajak
                daoDomain.namaPemohon = dao.namaPemohon
                daoDomain.alamatPemohon = dao.alamatPemohon
                daoDomain.kelurahanPemohon = dao.kelurahanPemohon
                daoDomain.kecamatanPemohon = dao.kecamatanPemohon
                daoDomain.kotaPemohon = dao.kotaPemohon
                daoDomain.npwpPemohon = dao.npwpPemohon
                daoDomain.teleponPemohon = dao.teleponPemohon
                daoDomain.emailPemohon = dao.emailPemohon
                daoDomain.kodeStatusPemohon = dao.kodeStatusPemohon
                daoDomain.namaStatusPemohon = dao.namaStatusPemohon
                daoDomain.catatan = dao.catatan
                // documentDomainDaos is assigned directly, with no per-item mapping.
                daoDomain.documentDomainDaos = dao.documentDomainDaos
                daoDomain.namaKabupatenKota = dao.namaKabupatenKota
                daoDomain.tanggalPermohonan = dao.tanggalPermohonan
                val detailDao = dao.detail
                // The detail object is created before the null check and attached in every case,
                // so daoDomain.detail is never null. When the response has no detail, this object
                // carries no values and both jenis keputusan fields stay unset.
                val detailDomainDao = PbbRequestServiceDetailDomainDao()
                if (detailDao != null) {
                    daoDomain.kodeJenisKeputusan = detailDao.kodeJenisKeputusan
                    daoDomain.namaJenisKeputusan = detailDao.namaJenisKeputusan
                    detailDomainDao.nomorPelayananKabupatenKota =
                        detailDao.nomorPelayananKabupatenKota
                    detailDomainDao.kodeJenisPelayanan = detailDao.kodeJenisPelayanan
                    detailDomainDao.namaJenisPelayanan = detailDao.namaJenisPelayanan
                    detailDomainDao.kodeProvinsi = detailDao.kodeProvinsi
                    detailDomainDao.kodeKabupatenKota = detailDao.kodeKabupatenKota
                    detailDomainDao.kodeKecamatan = detailDao.kodeKecamatan
                    detailDomainDao.kodeKelurahan = detailDao.kodeKelurahan
                    detailDomainDao.kodeBlok = detailDao.kodeBlok
                    detailDomainDao.nomorUrut = detailDao.nomorUrut
                    detailDomainDao.kodeJenisOp = detailDao.kodeJenisOp
                    detailDomainDao.tahunPajak = detailDao.tahunPajak
                }
                daoDomain.detail = detailDomainDao
                list.add(daoDomain)
            }
        }
        return list
    }
}
