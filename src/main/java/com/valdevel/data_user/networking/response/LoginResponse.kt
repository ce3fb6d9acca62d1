/*
 * Wraps an API reply whose payload is a LoginDao and turns it into a LoginDomainDao by copying the
 * access token, expiry and token type. Each of these fields becomes null when the payload is
 * absent.
 */
package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

@Keep
class LoginResponse: com.valdevel.component_base_network.baseDao.BaseApiDao<com.valdevel.data_user.data.LoginDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.LoginDomainDao>,
    org.koin.core.component.KoinComponent {

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun mapToDomainModel(): com.valdevel.domain_user.data.LoginDomainDao {
        return com.valdevel.domain_user.data.LoginDomainDao(
                this.data?.accessToken,
                this.data?.expiresIn,
                this.data?.tokenType
        )
    }
}
