/*
 * Maps an API response carrying a String to that string, and a null or empty payload becomes the
 * empty string.
 */
package com.valdevel.component_base_network.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import org.koin.core.component.KoinComponent
import app.config2.DomainMapper

@Keep
class StringResponse : BaseApiDao<String>(), DomainMapper<String>, KoinComponent {

	override fun mapToDomainModel(): String = if (data.isNullOrEmpty()) {
		""
	} else {
		data ?: ""
	}

}
