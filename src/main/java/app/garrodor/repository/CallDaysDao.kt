package app.garrodor.repository

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao

/**
 * The data of the queue days call (AreaFormBuilderApi.getCallDays): the coming days of a service's
 * queue, in order, each with its date parts and status (0 open, TicketApiUrls.viewGrid a holiday).
 */
@Keep
class CallDaysDao : ArrayList<QueueDaysDomainDao>(), DomainMapper<MutableList<QueueDaysDomainDao>?> {
    override fun mapToDomainModel(): MutableList<QueueDaysDomainDao>? = ArrayList(this)
}
