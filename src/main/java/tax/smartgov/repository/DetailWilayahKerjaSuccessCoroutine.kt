/*
 * Wraps the given detail object unchanged in a Success and returns it as Any.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import result.Success

suspend fun DetailWilayahKerjaSuccessCoroutine(detailResponse: DetailRequestPPATDomainDao): Any {
        return Success(detailResponse)
    }
