package category

import smartgov.SmartgovRepository

class CategoryRepositoryImpl(private val repository: SmartgovRepository) : CategoryRepository {
    // The arguments go to callCategoryByKabKota in the same order (type is the kabupaten/kota of
    // the URL, entryPointId the OPD).
    override suspend fun getCategories(
        parentId: Int,
        opdId: Int?,
        fetchMetaData: Boolean,
        onlyLocal: Boolean,
        kabupatenKotaId: Int?,
        isCitizenTicket: Boolean
    ) = repository.callCategoryByKabKota(parentId, opdId, fetchMetaData, onlyLocal, kabupatenKotaId, isCitizenTicket)

    override suspend fun getNotifications(offset: Int, limit: Int, isOfficer: Boolean) =
        repository.callNotification(offset, limit, !isOfficer)
}
