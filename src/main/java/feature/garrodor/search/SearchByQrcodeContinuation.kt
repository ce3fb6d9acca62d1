package feature.garrodor.search

import androidx.viewpager2.adapter.LoadingStates

import app.resources4.ErrorState
import app.resources4.SuccessState

import app.result.Failure
import app.result.Loading
import app.result.Success

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel

suspend fun searchByQrcode(viewModel: SearchTicketViewModel, qrCode: String) {
    LoadingStates.postLoading(viewModel.detailResult)
    // Unlike check-in, there is no wait between LoadingStates.postLoading and the fetch.
    val result = viewModel.sessionRepository.fetchReference(qrCode)
    // A result that matches none of the three checks leaves detailResult as LoadingStates.postLoading set it, and a
    // failure keeps only its throwable.
    if (result is Success) {
        val unwrap = result.unwrap()
        viewModel.detailResult.postValue(SuccessState(unwrap))
    }
    if (result is Failure) {
        val unwrap = result.unwrap()
        viewModel.detailResult.postValue(ErrorState(unwrap.throwable))
    }
    if (result is Loading) {
        LoadingStates.postLoading(viewModel.detailResult)
    }
}
