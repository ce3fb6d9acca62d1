/*
 * Turns the list payload of a payment-method check response into one CheckPaymentMethodDao by
 * taking its first element.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.CheckPaymentMethodDao
import koin.access.KoinAccess

@Keep
class CheckPaymentMethodResponse : BaseApiDao<List<CheckPaymentMethodDao>>(),
    DomainMapper<CheckPaymentMethodDao>, KoinAccess {

    override fun mapToDomainModel(): CheckPaymentMethodDao {
        // A null or empty list gives this default-constructed instance instead of null, so callers
        // get an object either way.
        var result = CheckPaymentMethodDao()
        if (data != null) {
            if ((data as List<*>).isNotEmpty()) {
                result =
                    (data as List<CheckPaymentMethodDao>).get(0)
            }
        }

        return result
    }
}
