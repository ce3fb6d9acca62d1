/*
 * Implements UserRepository by forwarding each call unchanged: validateRequest goes to the boolean
 * validation source and getUser to the user source, so results and failures come straight from
 * them.
 */
package app.user

import app.validation.BooleanValidationSource
import app.validation.UserSource
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import result.Result

class DelegatingUserRepository(
        val userDataSource: UserSource,
        val validationDataSource: BooleanValidationSource
    ) : UserRepository {
        override suspend fun validateRequest(key: String, value: String): Result<BooleanDomainDao?> {
            return validationDataSource.validateBoolean(key, value)
        }

        override suspend fun getUser(): Result<UserDomainDao?> {
            return userDataSource.fetchUser()
        }
    }
