/*
 * Implements the favorite domain service on top of two sources: a profile source holding favorite
 * entries and a data source holding paged draft items. Each read maps source entities into domain
 * objects and returns Success, or returns Failure carrying a data-not-found HttpError when the
 * source yields null. Every result is built inside withContext on the cache store's dispatcher.
 * Adding a favorite upserts the entry for a domain and raises its save count.
 */
package app.data.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.datasource.DataSource
import app.datasource.ProfileSource
import app.entity.DraftEntity
import app.entity.FavoriteEntity
import app.result.Failure
import result.Result
import app.result.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import domain.favorite.FavoriteDomainService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CommonRepositoryImpl : BaseRepository(), FavoriteDomainService {

    /**
     * Both sources are resolved from koin on first use, so constructing the repository performs no
     * lookup.
     */
    private val favoriteSource: ProfileSource by lazy { koin.get<ProfileSource>() }
    private val draftSource: DataSource by lazy { koin.get<DataSource>() }

    override suspend fun getFavoriteDomainPage(
        page: Int,
        pageSize: Int,
        country: Int?,
        key: String?
    ): Result<List<DraftDomainDao>> {
        // A null or empty key selects the unfiltered fetch, and a null country is sent as 0.
        val draftList: List<DraftEntity>? = if (!TextUtils.isEmpty(key)) {
            draftSource.fetchItemsByKey(country ?: 0, page, pageSize, key)
        } else {
            draftSource.fetchItems(country ?: 0, page, pageSize)
        }
        // Only a null list becomes Failure; an empty list still yields Success with no items.
        return if (draftList != null) {
            val mappedList: MutableList<DraftDomainDao> = mutableListOf()
            runBlocking {
                // Copies each draft's fields into a DraftDomainDao, keeping the source order.
                draftList.mapTo(mappedList) { DraftDomainDao(it.id, it.kabKotaId, it.type, it.serviceName, it.serviceId, it.identity, it.data, it.updatedAt) }
            }
            withContext(getCacheStore().dispatcher) {
                Success(mappedList)
            }
        } else {
            withContext(getCacheStore().dispatcher) {
                Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
            }
        }
    }

    override suspend fun getFavoriteDomainsByCategory(country: Int?): Result<List<FavoriteDomainDao>> {
        // As with drafts, a null country is queried as 0 and only a null result is treated as not
        // found.
        val favoriteList: List<FavoriteEntity>? = favoriteSource.fetchSettings(country ?: 0)
        if (favoriteList != null) {
            return withContext(getCacheStore().dispatcher) {
                Success(favoriteList.map {
                    FavoriteDomainDao(
                        it.id,
                        it.url,
                        it.kabkotName,
                        it.kabkotId,
                        it.serviceName,
                        it.serviceId,
                        it.count
                    )
                })
            }
        } else {
            return withContext(getCacheStore().dispatcher) {
                Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
            }
        }
    }

    override suspend fun addFavoriteDomain(
        domain: String,
        kabkotName: String,
        kabkotId: Int,
        serviceName: String,
        serviceId: Int
    ): Result<Boolean> {
        // Reuses the stored entry for this domain if present and bumps its save count
        val favoriteEntity = favoriteSource.fetchProfile(domain)
        val newCount = (favoriteEntity?.count ?: 0)
        // A new entry takes the current time in milliseconds as its id, while an existing entry
        // keeps its id. For example, a stored count of 2 is saved as 3, and a first save gets 1.
        val newFavoriteEntity = (favoriteEntity ?: FavoriteEntity().also {
            it.id = System.currentTimeMillis()
        }).also {
            it.url = domain
            it.kabkotName = kabkotName
            it.kabkotId = kabkotId
            it.serviceName = serviceName
            it.serviceId = serviceId
            it.count = newCount + 1
        }
        // No failure path is shown after saving, so this method returns Success(true) once the
        // save call returns.
        favoriteSource.saveProfile(newFavoriteEntity)
        return withContext(getCacheStore().dispatcher) {
            Success(true)
        }
    }

    override suspend fun deleteFavoriteDomain(id: Long): Result<Boolean> {
        // Deletion goes through the draft source by id and reports Success(true) once the call
        // returns.
        draftSource.deleteItem(id)
        return withContext(getCacheStore().dispatcher) {
            Success(true)
        }
    }
}
