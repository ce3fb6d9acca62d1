package app.datasource

import app.entity.DraftEntity

interface DataSource {

    /**
     * One page of a region's drafts, most recently updated first; DraftDaoImpl binds pageSize to
     * LIMIT and offset to OFFSET.
     */
    suspend fun fetchItems(kabKotaId: Int, offset: Int, pageSize: Int): List<DraftEntity>

    suspend fun fetchItemsByKey(kabKotaId: Int, offset: Int, pageSize: Int, key: String?): List<DraftEntity>

    suspend fun fetchById(id: Long): DraftEntity?

    suspend fun saveItem(item: DraftEntity): Long

    suspend fun deleteItem(id: Long)
}
