/*
 * Maps a list-shaped ticket API response into a list of TicketDomainDao objects. Each item is
 * converted by TicketResponse.convertTicketDaoToDomain, so list tickets and single tickets share
 * the same field rules.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class TicketsResponse(
) : BaseApiDao<List<TicketDao>>(), DomainMapper<List<TicketDomainDao>>, KoinComponent {
    /**
     * Null data gives an empty list. Otherwise there is one domain ticket per item, kept in
     * response order.
     */
    override fun mapToDomainModel(): List<TicketDomainDao> {
        val ticketDomainList = ArrayList<TicketDomainDao>()
        if (data != null) {
            runBlocking {
                data?.forEach { item ->
                    val ticketDomainDao = TicketResponse.convertTicketDaoToDomain(ticketDao = item)
                    ticketDomainList += ticketDomainDao
                }
            }
        }
        return ticketDomainList
    }
}
