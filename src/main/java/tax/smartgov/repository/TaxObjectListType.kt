/*
 * Supplies Gson the full generic list type for cached tax-object JSON.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.google.gson.reflect.TypeToken

class TaxObjectListType : TypeToken<java.util.ArrayList<TaxObjectDomainDao>>()
