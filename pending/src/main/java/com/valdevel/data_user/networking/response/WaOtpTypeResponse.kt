package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.WaOtpTypeDao

@Keep
class WaOtpTypeResponse: BaseApiDao<WaOtpTypeDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.WaOtpTypeDomainDao>,
    wj.a_2 {

    override fun getKoin(): vj.c_2 {
        return wj.a_2.a_3.a()
    }

    override fun mapToDomainModel(): com.valdevel.domain_user.data.WaOtpTypeDomainDao {

        // With null data, the default-built object is returned unchanged.
        val value = com.valdevel.domain_user.data.WaOtpTypeDomainDao()
        if(this.data != null){
            // type is a non-null Int, so inside this check the assertion cannot fail.
            value.type = this.data?.type!!
            value.desc = this.data?.desc
        }

        return value
    }
}
