package app.datasource

import app.entity.FavoriteEntity

interface ProfileSource {

    /**
     * The favourite stored for this url, or null when there is none.
     */
    suspend fun fetchProfile(key: String): FavoriteEntity?

    suspend fun saveProfile(item: FavoriteEntity)

    suspend fun fetchSettings(id: Int): List<FavoriteEntity>
}
