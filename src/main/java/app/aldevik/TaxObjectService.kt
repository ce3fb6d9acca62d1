/*
 * Declares suspending, paged tax object queries, unfiltered or filtered by query or key, plus an
 * existence check; each answers with a Result.
 */
package app.aldevik

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import result.Result

interface TaxObjectService {

    suspend fun listTaxObjects(page: Int): Result<List<TaxObjectDomainDao>>

    suspend fun findTaxObjects(page: Int, query: String): Result<List<TaxObjectDomainDao>>

    suspend fun listTaxObjectsByKey(page: Int, key: String): Result<List<TaxObjectDomainDao>>

    suspend fun hasTaxObject(taxId: Int, id: String): Result<Boolean>
}
