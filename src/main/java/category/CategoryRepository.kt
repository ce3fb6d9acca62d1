package category

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import result.Result

/**
 * The service-request use cases that the screens call; CategoryRepositoryImpl runs them on the
 * ticket API's SmartgovRepository.
 */
interface CategoryRepository {
    /** The service categories of a kabupaten/kota (parentId), optionally of one OPD. */
    suspend fun getCategories(
        parentId: Int,
        opdId: Int?,
        fetchMetaData: Boolean,
        onlyLocal: Boolean,
        kabupatenKotaId: Int?,
        isCitizenTicket: Boolean
    ): Result<List<CategoryDomainDao>>

    /** One page of the officer's (isOfficer) or the citizen's notifications. */
    suspend fun getNotifications(offset: Int, limit: Int, isOfficer: Boolean): Result<List<NotificationDomainDao>>
}
