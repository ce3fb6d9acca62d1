/*
 * Maps the application-module API payload to the domain layer by returning the very list held in
 * data, with no conversion; a null payload throws instead of giving an empty list.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import org.koin.core.component.KoinComponent
import app.config2.DomainMapper

@Keep
class ApplicationModuleResponse : BaseApiDao<List<ApplicationModuleDao>>(), DomainMapper<List<ApplicationModuleDao>>, KoinComponent {

    override fun mapToDomainModel(): List<ApplicationModuleDao> {
        return data!!
    }

}
