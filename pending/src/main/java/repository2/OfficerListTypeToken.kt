/*
 * Fixes RequestHolder's type argument to a nullable list of OfficerDomainDao.
 */
package repository2

import ag.RequestHolder
import com.valdevel.domain_user.data.OfficerDomainDao

class OfficerListTypeToken : RequestHolder<List<OfficerDomainDao>?>()
