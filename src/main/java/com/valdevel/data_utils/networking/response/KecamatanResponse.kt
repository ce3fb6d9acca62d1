/*
 * Extracts the kecamatan entries nested in the first KabupatenDao of the payload and maps each
 * one, in order, to a KecamatanDomainDao built from its codes and names.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.KabupatenDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class KecamatanResponse : BaseApiDao<List<KabupatenDao>>(), DomainMapper<List<KecamatanDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<KecamatanDomainDao> {
        val result = ArrayList<KecamatanDomainDao>()

        data?.let {
            // Only element 0 is read and any further KabupatenDao entries are ignored. A null or
            // empty payload, or a null kecamatan list, gives an empty result.
            if (it.size > 0) {
                val obj = it[0]

                obj.kecamatan?.let {
                    for (objKecamatan in it) {
                        result.add(
                            KecamatanDomainDao(
                                objKecamatan.kodeProvinsi,
                                objKecamatan.kodeKabupatenKota,
                                objKecamatan.kode,
                                objKecamatan.nama,
                                objKecamatan.namaAdministrasi
                            )
                        )
                    }
                }
            }
        }

        return result
    }

}
