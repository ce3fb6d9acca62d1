/*
 * Maps the department list to domain objects in the same order. The source fields kode and nama go
 * to code and name; null data yields an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.DinasDao
import com.valdevel.domain_user.data.DinasDomainDao
import org.koin.core.component.KoinComponent

@Keep
class DinasResponse: BaseApiDao<List<DinasDao>>(), DomainMapper<List<DinasDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<DinasDomainDao> {
        val dinasData = ArrayList<DinasDomainDao>()
        data?.let{
            it.forEach{
                val dinasDomainDao = DinasDomainDao()
                dinasDomainDao.id = it.id
                dinasDomainDao.code = it.kode
                dinasDomainDao.name = it.nama
                dinasDomainDao.description = it.description
                dinasData.add(dinasDomainDao)
            }
        }
        return dinasData
    }
}
