/*
 * Maps a boolean API response, treating null data as false and copying the message. It uses the
 * same three-phrase message check as CreateTicketResponse, which can only set the result to true
 * when data is already true.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import org.koin.core.component.KoinComponent

@Keep
class MessageBooleanResponse: BaseApiDao<Boolean>(), DomainMapper<BooleanDomainDao>, KoinComponent {
    override fun mapToDomainModel(): BooleanDomainDao {
        val domainDao = BooleanDomainDao()
        domainDao.boolean = data?: false
        domainDao.message = message

        if(data == true && (("" + message).contains("Success", true)
                    || ("" + message).contains("berhasil", true)
                    || ("" + message).contains("Layanan telah selesai, terima kasih", true))){
            domainDao.boolean = true
        }
        return domainDao
    }

}
