/*
 * Maps the list in data to QueueSessionDomainDao objects, keeping only entries whose status is 1
 * and copying the session hours, quota, queue status and time zone. The loop runs inside
 * runBlocking, which blocks the calling thread until it ends. A null data gives an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.QueueSessionDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess
import kotlinx.coroutines.runBlocking

@Keep
class QueueSessionResponse: BaseApiDao<List<QueueSessionDao>>(), DomainMapper<List<QueueSessionDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<QueueSessionDomainDao> {
        val queuesessionDDao = mutableListOf<QueueSessionDomainDao>()

        if (data != null) {
            runBlocking {
                // Only active sessions are mapped
                data?.forEach {
                    // A null element fails this check and is skipped, as is any status other than
                    // 1.
                    if(it?.status == 1) {
                        val queuesession = QueueSessionDomainDao().apply {
                            // For a kept entry, a null id or kabupatenKotaId throws
                            // NullPointerException and stops the whole mapping.
                            id = it?.id!!
                            kabupatenKotaId = it?.kabupatenKotaId!!
                            ticketCategoryId = it.ticketCategoryId
                            jamMulai = it.jamMulai
                            jamSelesai = it.jamSelesai
                            quota = it.quota
                            status = it.status
                            statusAntrian = it.statusAntrian
                            zonaWaktu = it.zonaWaktu
                        }

                        queuesessionDDao.add(queuesession)
                    }
                }
            }
        }

        return queuesessionDDao
    }
}
