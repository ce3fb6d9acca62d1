package app.datasource

import app.entity.FavoriteEntity

interface ProfileSource {

    /**
     * Results are nullable Any; callers cast to the type they expect.
     */
    suspend fun fetchProfile(key: String): Any?

    suspend fun saveProfile(item: FavoriteEntity): Any?

    suspend fun fetchSettings(id: Int): Any?
}
