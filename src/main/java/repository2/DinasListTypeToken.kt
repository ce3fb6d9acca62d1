package repository2

import com.valdevel.domain_user.data.DinasDomainDao
import com.google.gson.reflect.TypeToken

// Gson type token for a list of DinasDomainDao.
internal class DinasListTypeToken : TypeToken<ArrayList<DinasDomainDao>>()
