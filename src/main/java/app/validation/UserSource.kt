package app.validation

import result.Result
import com.valdevel.domain_user.data.UserDomainDao

/**
 * Backend data source for fetching current user info.
 */
interface UserSource {
    /**
     * Takes no arguments, so the implementation decides which user is current.
     */
    suspend fun fetchUser(): Result<UserDomainDao>
}
