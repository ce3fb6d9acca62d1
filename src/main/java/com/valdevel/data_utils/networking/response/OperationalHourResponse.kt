/*
 * Builds one operating-hour entry for each day name in ApiEndpoints.DAYS, in that order, whatever
 * the payload holds. Each entry starts as open all day with its localized text. The matching
 * payload record then overrides it: its status is copied, and the description becomes the closed
 * text, the maintenance text or a formatted opening-time detail.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_utils.data.OperationHourDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import constants.ApiEndpoints
import res.StringResources

@Keep
class OperationalHourResponse : BaseApiDao<List<OperationHourDao>>(), DomainMapper<List<OperationHourDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<OperationHourDomainDao> {
        val result = ArrayList<OperationHourDomainDao>(ApiEndpoints.DAYS.size)

        for (dayName in ApiEndpoints.DAYS) {
            val operationHourDomainDao = OperationHourDomainDao()
            operationHourDomainDao.hari = dayName
            operationHourDomainDao.description = ValdevelApp.applicationInstance.getString(StringResources.operational_hour_open_all_day)
            operationHourDomainDao.status = ApiEndpoints.STATUS_OPEN_ALL_DAY

            data?.let {
                // The last entry for the day wins
                val obj = it.findLast { it.hari.equals(dayName, false) }

                obj?.let {
                    operationHourDomainDao.status = it.status

                    // Status 0 selects the closed text. If the status is neither 0 nor maintenance
                    // and either time is missing, the status is copied but the open-all-day
                    // description stays.
                    if (it.status == 0) {
                        operationHourDomainDao.description = ValdevelApp.applicationInstance.getString(StringResources.operational_hour_closed)
                    } else if (it.status == ApiEndpoints.STATUS_MAINTENANCE){
                        operationHourDomainDao.description = ValdevelApp.applicationInstance.getString(StringResources.closed_on_maintenance)
                    } else if (!it.jamBuka.isNullOrEmpty() && !it.jamTutup.isNullOrEmpty()) {
                        // The string resource receives jamBuka, jamTutup and zonaWaktu, in that
                        // order, as its three format arguments.
                        operationHourDomainDao.description = ValdevelApp.applicationInstance.getString(
                            StringResources.operation_hour_detail,
                            it.jamBuka,
                            it.jamTutup,
                            it.zonaWaktu
                        )
                    }
                }
            }

            result.add(operationHourDomainDao)
        }

        return result
    }

}
