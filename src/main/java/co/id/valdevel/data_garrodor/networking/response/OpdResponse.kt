/*
 * Maps the list in data to OpdDomainDao objects, copying the category, region, id, name and parent
 * id fields. Entries whose opdKabupatenKotaName is null or empty are dropped, and a null data
 * gives an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.OpdDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess

@Keep
class OpdResponse : BaseApiDao<List<OpdDao>>(), DomainMapper<List<OpdDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<OpdDomainDao> {
        val opdDDao = mutableListOf<OpdDomainDao>()

        data?.forEach {
            // Skipped entries make the result shorter than data, but the kept ones stay in their
            // original order.
            if(it.opdKabupatenKotaName.isNullOrEmpty().not()) {
                val opd = OpdDomainDao().apply {
                    kategoriId = it.KategoriId
                    kabupatenKotaId = it.KabupatenKotaId
                    opdKabupatenKotaId = it.OpdKabupatenKotaId
                    opdKabupatenKotaName = it.opdKabupatenKotaName
                    opdParendId = it.OpdParendId
                }

                opdDDao.add(opd)
            }
        }

        return opdDDao
    }
}
