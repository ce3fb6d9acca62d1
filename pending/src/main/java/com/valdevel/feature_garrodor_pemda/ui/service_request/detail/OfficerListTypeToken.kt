/*
 * Subclasses RequestHolder, fixing its type argument to ArrayList<OfficerDomainDao>; it adds no
 * members.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import typeinfo.RequestHolder
import com.valdevel.domain_user.data.OfficerDomainDao

class OfficerListTypeToken : RequestHolder<ArrayList<OfficerDomainDao>>()
