/*
 * Passes the list of holiday strings through unchanged. It is the only mapper here whose result
 * can be null, when data is null.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import org.koin.core.component.KoinComponent

@Keep
class HolidaysResponse: BaseApiDao<List<String>>(), DomainMapper<List<String>?>, KoinComponent {
    override fun mapToDomainModel(): List<String>? {
        return data
    }

}
