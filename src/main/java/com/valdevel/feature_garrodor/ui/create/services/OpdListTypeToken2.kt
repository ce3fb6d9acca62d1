/*
 * Gson type token for the same nullable list of nullable OpdDomainDao items.
 */
package com.valdevel.feature_garrodor.ui.create.services

import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.google.gson.reflect.TypeToken

class OpdListTypeToken2 : TypeToken<ArrayList<OpdDomainDao?>?>()
