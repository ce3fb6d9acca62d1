package app.garrodor.repository

import app.resource.Success

/**
 * Returns [Success] with the id of the saved draft.
 */
internal class SaveDraftGarrodorCoroutine(
    private val id: Long
) {

    /**
     * No work is done here; the id given at construction is wrapped unchanged.
     */
    suspend operator fun invoke() = Success(id)
}
