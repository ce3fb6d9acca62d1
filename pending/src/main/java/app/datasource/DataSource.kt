package app.datasource

import app.entity.DraftEntity

interface DataSource {

    /**
     * Results come back as Any?, so callers must know the concrete type.
     */
    suspend fun fetchItems(page: Int, size: Int, district: Int): Any?

    suspend fun fetchItemsByKey(page: Int, size: Int, district: Int, key: String?): Any?

    suspend fun fetchById(id: Long): Any?

    suspend fun saveItem(item: DraftEntity): Any?

    suspend fun deleteItem(id: Long): Any?
}
