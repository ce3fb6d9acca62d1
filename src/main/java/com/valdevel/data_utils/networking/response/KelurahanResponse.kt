/*
 * Extracts the kelurahan entries nested in the first KecamatanDao of the payload and maps each
 * one, in order, to a KelurahanDomainDao by passing nine fields positionally to its constructor.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.KecamatanDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class KelurahanResponse : BaseApiDao<List<KecamatanDao>>(), DomainMapper<List<KelurahanDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<KelurahanDomainDao> {
        val result = ArrayList<KelurahanDomainDao>()

        data?.let {
            // Only the first KecamatanDao is read and later ones are ignored. A null or empty
            // payload, or a null kelurahan list, returns an empty list.
            if (it.size > 0) {
                val obj = it[0]

                obj.kelurahan?.let {
                    for (objKelurahan in it) {
                        result.add(
                            KelurahanDomainDao(
                                objKelurahan.kodeProvinsi,
                                objKelurahan.kodeKabupatenKota,
                                objKelurahan.kodeKecamatan,
                                objKelurahan.kode,
                                objKelurahan.nama,
                                objKelurahan.nomor,
                                objKelurahan.kodePos,
                                objKelurahan.namaAdministrasi,
                                objKelurahan.kodeSektor
                            )
                        )
                    }
                }
            }
        }

        return result
    }

}
