/*
 * Converts the list of DispositionCategoryDao items carried by BaseApiDao into a new list of
 * DispositionCategoryDomainDao. It makes one domain item per payload item, in the same order, and
 * copies only Id and Name.
 */
package co.id.valdevel.data_garrodor_pemda.networking.response

import androidx.annotation.Keep

import co.id.valdevel.data_garrodor.data.DispositionCategoryDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao

import com.valdevel.component_base_network.baseDao.BaseApiDao

import org.koin.core.component.KoinComponent

import app.config2.DomainMapper

@Keep
class DispositionCategoryResponse : BaseApiDao<List<DispositionCategoryDao>>(),
    DomainMapper<List<DispositionCategoryDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<DispositionCategoryDomainDao> {
        val domains = mutableListOf<DispositionCategoryDomainDao>()
        // A null payload yields an empty list rather than null, so callers can iterate without a
        // null check.
        data?.let {
            it.forEach {
                val dispositionCategoryDomainDao = DispositionCategoryDomainDao()
                dispositionCategoryDomainDao.id = it.Id
                dispositionCategoryDomainDao.name = it.Name
                domains.add(dispositionCategoryDomainDao)
            }
        }
        return domains
    }

}
