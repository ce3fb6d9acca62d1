/*
 * Passes the tax-type API payload to the domain layer as the same list object, with no conversion;
 * a null data field throws rather than returning an empty list.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.TaxTypeDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class TaxTypeResponse : BaseApiDao<List<TaxTypeDao>>(), DomainMapper<List<TaxTypeDao>>, KoinComponent {

    override fun mapToDomainModel(): List<TaxTypeDao> {
        return data!!
    }

}
