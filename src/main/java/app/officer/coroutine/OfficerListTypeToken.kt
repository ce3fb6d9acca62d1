/*
 * Gson type token that captures the generic ArrayList<OfficerDomainDao> type for deserialization.
 */
package app.officer.coroutine

import com.google.gson.reflect.TypeToken
import com.valdevel.domain_user.data.OfficerDomainDao

class OfficerListTypeToken : TypeToken<ArrayList<OfficerDomainDao>>() {
}
