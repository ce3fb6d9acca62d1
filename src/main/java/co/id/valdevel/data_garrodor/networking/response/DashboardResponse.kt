/*
 * Converts the dashboard list into name and count entries in the same order. Null data gives an
 * empty list, never null.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.DashboardDao
import co.id.valdevel.domain_garrodor.data.DashboardDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

@Keep
class DashboardResponse: BaseApiDao<List<DashboardDao>>(), DomainMapper<List<DashboardDomainDao>>,
    KoinComponent {
    override fun mapToDomainModel(): List<DashboardDomainDao> {
        val listDashboards = ArrayList<DashboardDomainDao>()
        data?.let{
            // The loop makes no suspending calls, so runBlocking just runs it synchronously on the
            // caller's thread.
            runBlocking {
                it.forEach{
                    val dashboardDao = DashboardDomainDao()
                    dashboardDao.name = it.Name
                    dashboardDao.count = it.Count
                    listDashboards.add(dashboardDao)
                }
            }
        }
        return listDashboards
    }

}
