/*
 * Converts a video-call creation API response into its domain model by copying the room URL and
 * creation time from the wrapped payload.
 */
package com.valdevel.data_vcall.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_vcall.data.CreateVideoCallDao
import com.valdevel.domain_vcall.data.CreateVideoCallDomainDao
import koin.access.KoinAccess

@Keep
class CreateVcallResponse : BaseApiDao<CreateVideoCallDao>(), DomainMapper<CreateVideoCallDomainDao>, KoinAccess {
    override fun mapToDomainModel(): CreateVideoCallDomainDao {
        val inputDao = CreateVideoCallDomainDao()
        // Throws NullPointerException if the response has no data payload.
        inputDao.jitsiUrlMeetingRoom = this.data!!.jitsiUrlMeetingRoom
        inputDao.createdAt = this.data!!.createdAt
        return inputDao
    }
}
