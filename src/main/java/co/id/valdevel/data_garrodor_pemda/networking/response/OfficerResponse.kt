/*
 * Maps a list of officer payloads to OfficerDomainDao objects. Each element goes through
 * GalteTecResponse.mapOfficerToDomain, so single and list responses share one field mapping.
 */
package co.id.valdevel.data_garrodor_pemda.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.OfficerDao
import com.valdevel.domain_user.data.OfficerDomainDao

import org.koin.core.component.KoinComponent

import app.config2.DomainMapper

@Keep
class OfficerResponse : BaseApiDao<List<OfficerDao>>(), DomainMapper<List<OfficerDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<OfficerDomainDao> {
        val domain = mutableListOf<OfficerDomainDao>()

        // A null payload gives an empty list.
        data?.forEach {
            domain.add(GalteTecResponse.mapOfficerToDomain(it))
        }
        return domain
    }
}
