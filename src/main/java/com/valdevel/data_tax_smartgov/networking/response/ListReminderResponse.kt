package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.ReminderDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import kotlinx.coroutines.runBlocking
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class ListReminderResponse : BaseApiDao<ArrayList<ReminderDao>>(),
    DomainMapper<ArrayList<ReminderDomainDao>>, KoinComponent {
    override fun mapToDomainModel(): ArrayList<ReminderDomainDao> {
        val list = ArrayList<ReminderDomainDao>()
        if (data != null){
            // runBlocking holds the calling thread until every item has been mapped and added.
            runBlocking {
                for (dao: ReminderDao in data!!) {
                    list.add(ReminderResponse.toDomain(dao))
                }
            }
        }
        return list
    }
}
