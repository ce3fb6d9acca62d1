/*
 * Turns a reply that carries a WaOtpTypeDao into a WaOtpTypeDomainDao.
 */
package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.WaOtpTypeDao

@Keep
class WaOtpTypeResponse: BaseApiDao<WaOtpTypeDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.WaOtpTypeDomainDao>,
    org.koin.core.component.KoinComponent {

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun mapToDomainModel(): com.valdevel.domain_user.data.WaOtpTypeDomainDao {

        // Built with its own defaults first, so a reply without a payload returns this untouched
        // object instead of failing.
        val value = com.valdevel.domain_user.data.WaOtpTypeDomainDao()
        if(this.data != null){
            value.type = this.data?.type!!
            // desc is copied as it is, including when it is null.
            value.desc = this.data?.desc
        }

        return value
    }
}
