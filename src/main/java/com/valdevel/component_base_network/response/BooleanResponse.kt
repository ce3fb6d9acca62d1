/*
 * Maps an API response whose payload is a Boolean to that value, with a missing payload becoming
 * false.
 */
package com.valdevel.component_base_network.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import org.koin.core.component.KoinComponent
import app.config2.DomainMapper

@Keep
class BooleanResponse : BaseApiDao<Boolean>(), DomainMapper<Boolean>, KoinComponent {

	override fun mapToDomainModel(): Boolean = data ?: false

}
