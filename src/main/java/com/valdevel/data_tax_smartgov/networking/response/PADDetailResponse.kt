/*
 * Wraps an API response holding a list of PADDao and flattens each entry into a
 * TaxObjectDomainDao. An entry is kept only when it carries tax reference details with an included
 * code. Its fields come from three places: the entry itself, its referensiPajakDetail and optional
 * tarif, and its optional wajibPajak. The region id comes instead from the area selection saved in
 * preferences.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import billing.BillTypes
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.data_tax_smartgov.data.PADDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinContainer
import app.config2.DomainMapper
import app.prefs.PreferenceHelper

@Keep
class PADDetailResponse : BaseApiDao<ArrayList<PADDao>?>(), DomainMapper<ArrayList<TaxObjectDomainDao>?>, KoinAccess {

    override val koin: KoinContainer get() {
        return KoinAccess.GlobalKoin.requireKoin()
    }

    /**
     * A null payload yields an empty list. The result is never null, even though the return type
     * allows it.
     */
    override fun mapToDomainModel(): ArrayList<TaxObjectDomainDao>? {
        val data = ArrayList<TaxObjectDomainDao>()
        if (this.data != null) {
            for (item in this.data!!) {
                val referensiPajakDetail = item.referensiPajakDetail
                // Concatenating with "" turns a null kodePajak into the text "null", so the
                // comparison never throws. Entries that match BillTypes.EXCLUDED_CODE are dropped
                // from the result.
                if (referensiPajakDetail == null || ("" + referensiPajakDetail.kodePajak).equals(BillTypes.EXCLUDED_CODE)) continue
                val itemDomainDao = TaxObjectDomainDao()
                itemDomainDao.id = item.id
                // The stored area is read and parsed again for every entry inside the loop.
                val selectedArea = PreferenceHelper.getString2("SELECTED_AREA")
                var userData = if (!TextUtils.isEmpty(selectedArea)) {
                    try {
                        ValdevelApp.gson.fromJson(
                            selectedArea,
                            LocalGovtDomainDao::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                userData?.let { itemDomainDao.kabupatenKotaId = it.kabupatenKotaId }
                itemDomainDao.identitasObjekPajak = item.nopd
                itemDomainDao.namaObjekPajak = item.namaUsaha
                // The same alamatUsaha value fills both the address field and the location field.
                itemDomainDao.alamatObjekPajak = item.alamatUsaha
                itemDomainDao.lokasiObjekPajak = item.alamatUsaha
                itemDomainDao.kodeJenisPajak = referensiPajakDetail.kodePajak
                itemDomainDao.kodejenisPajakUsaha = referensiPajakDetail.kodePajakUsaha
                itemDomainDao.namaJenisPajakUsaha = referensiPajakDetail.namaPajakUsaha
                // Without a tarif, tarifPajak keeps whatever default TaxObjectDomainDao gives it.
                if (referensiPajakDetail.tarif != null) {
                    itemDomainDao.tarifPajak = referensiPajakDetail.tarif!!.tarif
                }
                // When wajibPajak is missing, all six taxpayer and owner fields keep their
                // defaults. When it is present, npwpd and namaPemilik each fill two fields.
                if (item.wajibPajak != null) {
                    itemDomainDao.nomorIdentitasWp = item.wajibPajak!!.npwpd
                    itemDomainDao.nomorIdentitasPemilik = item.wajibPajak!!.npwpd
                    itemDomainDao.namaWajibPajak = item.wajibPajak!!.namaPemilik
                    itemDomainDao.alamatWp = item.wajibPajak!!.alamatPemilik
                    itemDomainDao.namaPemilik = item.wajibPajak!!.namaPemilik
                    itemDomainDao.alamatPemilik = item.wajibPajak!!.alamatPemilik
                }
                data.add(itemDomainDao)
            }
        }
        return data
    }

}
