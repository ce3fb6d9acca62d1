/*
 * Declares suspending tax-object queries, each returning a Result: all objects for a request,
 * objects looked up by npop, and whether an npwd has an object.
 */
package app.repository

import result.Result
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

interface TaxObjectApi {
    suspend fun getTaxObjects(requestId: Int): Result<List<TaxObjectDomainDao>>
    suspend fun getTaxObjectsByCode(
        requestId: Int,
        npop: String
    ): Result<List<TaxObjectDomainDao>>
    suspend fun findTaxObjects(
        requestId: Int,
        npop: String
    ): Result<List<TaxObjectDomainDao>>
    suspend fun hasTaxObject(
        requestId: Int,
        npwd: String
    ): Result<Boolean>
}
