/*
 * Contract for validating a request by key and value, and for fetching the user.
 */
package app.user

import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import result.Result

interface UserRepository {
    suspend fun validateRequest(key: String, value: String): Result<BooleanDomainDao?>
    suspend fun getUser(): Result<UserDomainDao?>
}
