/*
 * Turns the BogorTndDao payload carried by BaseApiDao into a BogorTndDomainDao by copying its
 * three fields one to one.
 */
package co.id.valdevel.data_garrodor_pemda.networking.response

import androidx.annotation.Keep

import co.id.valdevel.data_garrodor_pemda.data.BogorTndDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao

import com.valdevel.component_base_network.baseDao.BaseApiDao

import org.koin.core.component.KoinComponent

import app.config2.DomainMapper

@Keep
class BogorTndResponse : BaseApiDao<BogorTndDao>(), DomainMapper<BogorTndDomainDao>, KoinComponent {

    override fun mapToDomainModel(): BogorTndDomainDao {
        val domain = BogorTndDomainDao()
        // When data is null the new domain object is still returned, holding only what its
        // no-argument constructor set.
        data?.let {
            domain.status = it.status
            domain.surat_id = it.surat_id
            domain.url = it.url
        }
        return domain
    }
}
