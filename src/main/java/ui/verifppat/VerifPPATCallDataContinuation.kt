/*
 * Loads one page of verification requests into the view model's requests list and reports the
 * outcome on requestsLiveData. Every post goes through postValue, so it can be called from a
 * background thread. Success appends the new rows to requests and posts only those rows, Failure
 * posts its throwable, and Loading posts EmptyState.
 */
package ui.verifppat

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATViewModel
import result.Failure
import result.Loading
import result.Success

internal suspend fun VerifPPATViewModel.callData(
    append: Boolean,
    statusKey: Int?,
    keyword: String?
) {
    requestsLiveData.postValue(LoadingState())

    val cached = requests
    // When append is true the stored rows are dropped first, so the page computed below comes out
    // as 1.
    if (append) {
        cached.clear()
    }

    // Pages hold 50 rows each
    val page = (cached.size + 49) / 50 + 1
    // Rounded up: 100 stored rows give page 3, and 120 rows (a short last page) give 4.
    val result = repository.submitVerification(page, append, statusKey, keyword)

    if (result is Success) {
        val rows = result.data
        requests.addAll(rows)
        requestsLiveData.postValue(SuccessState(rows))
    }
    if (result is Failure) {
        requestsLiveData.postValue(ErrorState(result.error.throwable))
    }
    if (result is Loading) {
        requestsLiveData.postValue(EmptyState())
    }
}
