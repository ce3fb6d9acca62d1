/*
 * Implements TaxObjectApi by forwarding each call to a TaxObjectService and returning its Result
 * unchanged, with no state of its own.
 */
package app.repository

import result.Result
import app.aldevik.TaxObjectService
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

class TaxObjectApiDelegate(
    val delegate: TaxObjectService
) : TaxObjectApi {
    override suspend fun getTaxObjects(requestId: Int): Result<List<TaxObjectDomainDao>> =
        delegate.listTaxObjects(requestId)

    /**
     * getTaxObjectsByCode goes to the service's findTaxObjects.
     */
    override suspend fun getTaxObjectsByCode(
        requestId: Int,
        npop: String
    ): Result<List<TaxObjectDomainDao>> = delegate.findTaxObjects(requestId, npop)

    /**
     * findTaxObjects goes to listTaxObjectsByKey, not to the same-named service method.
     */
    override suspend fun findTaxObjects(
        requestId: Int,
        npop: String
    ): Result<List<TaxObjectDomainDao>> = delegate.listTaxObjectsByKey(requestId, npop)

    override suspend fun hasTaxObject(
        requestId: Int,
        npwd: String
    ): Result<Boolean> = delegate.hasTaxObject(requestId, npwd)
}
