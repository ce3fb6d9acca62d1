/*
 * Subclasses Gson's TypeToken so the nullable-element ArrayList type survives erasure at runtime.
 */
package repository2

import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import com.google.gson.reflect.TypeToken as RequestHolder

class DispositionCategoryListType : RequestHolder<ArrayList<DispositionCategoryDomainDao?>>()
