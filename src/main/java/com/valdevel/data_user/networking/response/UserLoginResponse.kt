/*
 * Reduces a login reply to a yes-or-no result that is true only when the payload holds a non-empty
 * access token. In that case the mapping also stores the token in preferences.
 */
package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

@Keep
class UserLoginResponse: com.valdevel.component_base_network.baseDao.BaseApiDao<com.valdevel.data_user.data.LoginDao>(),
    app.config2.DomainMapper<com.valdevel.component_base_domain.BooleanDomainDao>,
    org.koin.core.component.KoinComponent {

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun mapToDomainModel(): com.valdevel.component_base_domain.BooleanDomainDao {
        val value = com.valdevel.component_base_domain.BooleanDomainDao()
        // Starts as a failure carrying the server's message, so a missing payload or an empty
        // token returns false with that message.
        value.boolean = false
        value.message = this.message

        if(this.data != null){
            if(!android.text.TextUtils.isEmpty(this.data?.accessToken)) {
                value.boolean = true
                value.message = "Success"
                // keep the received access token for later requests
                app.prefs.PreferenceHelper.putString2(
                        "USER_TOKEN",
                        this.data?.accessToken
                )
            }
        }

        return value
    }
}
