package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao

@Keep
class OtpResponse: BaseApiDao<com.valdevel.data_user.data.OtpDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.OtpDomainDao>,
    wj.a_2 {

    override fun getKoin(): vj.c_2 {
        return wj.a_2.a_3.a()
    }

    /**
     * Throws a NullPointerException when data is null; only otp is read with a safe call, so it
     * alone may be null.
     */
    override fun mapToDomainModel(): com.valdevel.domain_user.data.OtpDomainDao {

        return com.valdevel.domain_user.data.OtpDomainDao(
                data!!.id,
                data!!.userId,
                this.data?.otp,
                data!!.expiredAt,
                data!!.status
        )
    }


}
