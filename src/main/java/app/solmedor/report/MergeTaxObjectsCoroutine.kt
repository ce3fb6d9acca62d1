/*
 * Folds a list sorted by identity number into results. Each entry is appended unless it shares
 * nomorIdentitasWp with the last kept entry. In that case its name and identity are joined onto
 * the kept entry in place, so the input objects are modified too.
 */
package app.solmedor.report

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Copies [taxObjects] into [results], folding an entry into the previous one when both share the
 * same taxpayer identity number (names and identities are joined with ", ").
 */
class MergeTaxObjectsCoroutine(
    private val taxObjects: ArrayList<TaxObjectDomainDao>,
    private val results: ArrayList<TaxObjectDomainDao>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = taxObjects.iterator()
        while (iterator.hasNext()) {
            val taxObject: TaxObjectDomainDao = iterator.next()
            if (results.size == 0) {
                results.add(taxObject)
            } else {
                val lastIndex = results.size - 1
                val lastObject = results[lastIndex]
                // For example, X(A), X(B), Y(C) yields two entries: X with the name "A, B", and Y.
                if (taxObject.nomorIdentitasWp.equals(lastObject.nomorIdentitasWp)) {
                    lastObject.namaObjekPajak = lastObject.namaObjekPajak + ", " + taxObject.namaObjekPajak
                    lastObject.identitasObjekPajak = lastObject.identitasObjekPajak + ", " + taxObject.identitasObjekPajak
                    results.set(lastIndex, lastObject)
                } else {
                    results.add(taxObject)
                }
            }
        }
    }
}
