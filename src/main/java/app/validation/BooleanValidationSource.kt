/*
 * Declares a suspending key-value check whose Result payload may be null.
 */
package app.validation

import result.Result
import com.valdevel.component_base_domain.BooleanDomainDao

interface BooleanValidationSource {
    suspend fun validateBoolean(
        key: String,
        value: String,
    ): Result<BooleanDomainDao?>
}
