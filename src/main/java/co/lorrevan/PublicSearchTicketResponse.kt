/*
 * Maps a public ticket-search API response into a PublicSearchTicketDomainDao. It copies the
 * ticket status, number, category name, pemohon and creation time straight from the response data.
 */
package co.lorrevan

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.PublicSearchTicketDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent as a_2

@Keep
class PublicSearchTicketResponse: BaseApiDao<PublicSearchTicketDao>(),
    DomainMapper<PublicSearchTicketDomainDao>, a_2 {
    override fun mapToDomainModel(): PublicSearchTicketDomainDao {
        return PublicSearchTicketDomainDao().apply {
            // A null data object still yields a fresh domain object rather than null. All five
            // fields then keep whatever defaults PublicSearchTicketDomainDao declares, so callers
            // must handle an empty-looking ticket instead of a missing one.
            if (data != null) {
                ticketStatus = data!!.ticketStatus
                ticketNumber = data!!.ticketNumber
                categoryName = data!!.categoryName
                pemohon = data!!.pemohon
                createdAt = data!!.CreatedAt
            }
        }
    }
}
