package app.request.listeners

import com.valdevel.domain_user.data.OfficerDomainDao
import reflection.RequestHolder

/**
 * Type token for deserializing the officer list.
 */
class OfficerListTypeToken : RequestHolder<ArrayList<OfficerDomainDao>>()
