package app.officer.coroutine

import ag.a_2
import com.valdevel.domain_user.data.OfficerDomainDao

/**
 * The subclass records ArrayList<OfficerDomainDao> as a type argument readable at runtime.
 */
class OfficerListTypeToken : a_2<ArrayList<OfficerDomainDao>>() {
}
