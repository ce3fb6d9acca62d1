/*
 * Wraps whatever the shared ObjectRef holds when invoked in Success, null included.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import kotlin.jvm.internal.Ref.ObjectRef
import result.Success

class SolmeDorDetailResult(private val result: ObjectRef<TaxObjectDomainDao?>) {
    operator fun invoke() = Success(result.element)
}
