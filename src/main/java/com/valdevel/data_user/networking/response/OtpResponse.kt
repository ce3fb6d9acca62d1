/*
 * Turns an API reply that carries an OtpDao into an OtpDomainDao, copying it field by field.
 */
package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao

@Keep
class OtpResponse: BaseApiDao<com.valdevel.data_user.data.OtpDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.OtpDomainDao>,
    org.koin.core.component.KoinComponent {

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun mapToDomainModel(): com.valdevel.domain_user.data.OtpDomainDao {

        // Every field except otp is read through data!!, so a reply with no payload throws a
        // NullPointerException here instead of giving nulls.
        return com.valdevel.domain_user.data.OtpDomainDao(
                data!!.id,
                data!!.userId,
                this.data?.otp,
                data!!.expiredAt,
                data!!.status
        )
    }


}
