package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.RequestWilayahKerjaPPATDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinContainer
import app.config2.DomainMapper

@Keep
class ListWilayahKerjaPPATResponse : BaseApiDao<List<RequestWilayahKerjaPPATDao>?>(), DomainMapper<List<RequestWilayahKerjaPPATDomainDao>?>, KoinAccess {

    override val koin: KoinContainer get() {
        return KoinAccess.GlobalKoin.requireKoin()
    }

    /**
     * Returns an empty list, not null, when the payload is null. Otherwise it returns one domain
     * entry per element, in the order received.
     */
    override fun mapToDomainModel(): List<RequestWilayahKerjaPPATDomainDao>? {
        val data = mutableListOf<RequestWilayahKerjaPPATDomainDao>()
        if (this.data != null) {
            this.data?.forEach {
                data.add(DetailWilayahKerjaPPATResponse.toDomain(it))
            }
        }
        return data
    }
}
