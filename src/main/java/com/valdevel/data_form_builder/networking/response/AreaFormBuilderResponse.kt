/*
 * Turns an area API response into a list of selectable options. Each area in the payload becomes
 * an OptionDomainDao whose value packs id, code and name, whose text is the display name, and
 * whose orderNumber is its list position.
 */
package com.valdevel.data_form_builder.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_form_builder.data.AreaDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class AreaFormBuilderResponse : BaseApiDao<ArrayList<AreaDao?>?>(),
    DomainMapper<ArrayList<OptionDomainDao?>?>, KoinComponent {

    /**
     * Returns an empty list, never null, when data is null. For example, id 7, code "A1" and name
     * "Bogor" give the value "7;A1;Bogor".
     */
    override fun mapToDomainModel(): ArrayList<OptionDomainDao?>? {
        val output = ArrayList<OptionDomainDao?>()
        runBlocking {
            if (data != null) for (i in data!!.indices) {
                val model: AreaDao = data!![i]!!

                val tmpOption = OptionDomainDao()
                tmpOption.optionId = model.id
                tmpOption.value =
                    StringBuilder()
                        .append(model.id).append(";")
                        .append(model.code).append(";")
                        .append(model.name).toString()

                // Regencies and cities inside a province get a prefix on their display name
                var areaName = model.name
                // Only areas with a positive provinsiId get a prefix: type 1 gives "Kabupaten" and
                // any other type gives "Kota". All other areas keep the bare name.
                if (model.provinsiId > 0) {
                    if (model.type == 1) {
                        areaName = "Kabupaten $areaName"
                    } else {
                        areaName = "Kota $areaName"
                    }
                }

                tmpOption.text = areaName
                tmpOption.orderNumber = i
                tmpOption.status = model.status
                output.add(tmpOption)
            }
        }
        return output
    }
}
