package repository2

import com.valdevel.domain_user.data.OfficerDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for [OfficerDomainDao].
 */
class OfficerDomainTypeToken : TypeToken<OfficerDomainDao>()
