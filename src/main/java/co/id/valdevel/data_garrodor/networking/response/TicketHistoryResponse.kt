/*
 * Maps the history list in data to TicketHistoryDomainDao rows and folds runs of entries that
 * share a createdAt into one row. tmp holds the last row written, and each entry is compared with
 * it. A match appends the entry's dinas, jabatan and name to that row; otherwise a new row is
 * started. Mapping runs inside runBlocking, and a null data gives an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.TicketHistoryDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess
import kotlinx.coroutines.runBlocking

@Keep
class TicketHistoryResponse: BaseApiDao<List<TicketHistoryDao>>(), DomainMapper<List<TicketHistoryDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<TicketHistoryDomainDao> {
        val ticketHistoryDDao = mutableListOf<TicketHistoryDomainDao>()

        if (data != null) {
            runBlocking {
                var tmp = TicketHistoryDomainDao()
                // Consecutive entries with the same createdAt are merged into the last row
                data?.forEach {
                    // Only neighbouring entries are merged; e.g. times A, A, B, A give three rows,
                    // and the first holds both names as "n1, n2".
                    if(tmp!!.createdAt!! == it?.createdAt!!) {
                        val t = ticketHistoryDDao[ticketHistoryDDao.size - 1]
                        t.dinas = t.dinas + ", ${it.dinas}"
                        t.jabatan = t.jabatan + ", ${it.jabatan}"
                        t.name = t.name + ", ${it.name}"

                        ticketHistoryDDao[ticketHistoryDDao.size - 1] = t
                        tmp = t
                    } else {
                        val ticketHistory = TicketHistoryDomainDao().apply {
                            dinas = it.dinas
                            jabatan = it.jabatan
                            pegawaiId = it.PegawaiId
                            name = it.name
                            createdAt = it.createdAt
                            tmp = this
                        }

                        ticketHistoryDDao.add(ticketHistory)
                    }
                }
            }
        }

        // toList returns a new read-only list built from the working one.
        return ticketHistoryDDao.toList()
    }
}
