/*
 * Fixes the generic type ArrayList<OfficerDomainDao> in a concrete GenericTypeToken subclass.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import com.valdevel.domain_user.data.OfficerDomainDao
import reflect.GenericTypeToken

class OfficerListTypeToken : GenericTypeToken<ArrayList<OfficerDomainDao>>()
