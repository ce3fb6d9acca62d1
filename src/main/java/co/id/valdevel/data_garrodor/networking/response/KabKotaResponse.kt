/*
 * Converts each KabKotaDao into a KabKotaDomainDao, copying id, name, code and description in the
 * same order. Null data produces an empty list rather than null.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.KabKotaDao
import co.id.valdevel.domain_garrodor.data.KabKotaDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import org.koin.core.component.KoinComponent

@Keep
class KabKotaResponse: BaseApiDao<List<KabKotaDao>>(), DomainMapper<List<KabKotaDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): List<KabKotaDomainDao> {
        val kabKotaData = ArrayList<KabKotaDomainDao>()
        data?.let{
            it.forEach{
                val kabKotaDomainDao = KabKotaDomainDao()
                kabKotaDomainDao.id = it.Id
                kabKotaDomainDao.name = it.Name
                kabKotaDomainDao.code = it.Code
                kabKotaDomainDao.description = it.Description
                kabKotaData.add(kabKotaDomainDao)
            }
        }
        return kabKotaData
    }

}
