package feature.garrodor.search

import androidx.viewpager2.adapter.LoadingStates

import app.resources4.ErrorState
import app.resources4.SuccessState

import app.result.Failure
import app.result.Loading
import app.result.Success

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel

import kotlinx.coroutines.delay

suspend fun checkinWithQrcode(viewModel: SearchTicketViewModel, qrCode: String) {
    LoadingStates.postLoading(viewModel.actionResult)
    // Waits 100 ms after LoadingStates.postLoading has run on actionResult, before the token is fetched.
    delay(100)
    val result = viewModel.sessionRepository.fetchAuthToken(qrCode)
    // The checks are independent; a result that matches none of them leaves actionResult as LoadingStates.postLoading
    // set it, and a failure keeps only its throwable.
    if (result is Success) {
        val unwrap = result.unwrap()
        viewModel.actionResult.postValue(SuccessState(unwrap))
    }
    if (result is Failure) {
        val unwrap = result.unwrap()
        viewModel.actionResult.postValue(ErrorState(unwrap.throwable))
    }
    if (result is Loading) {
        LoadingStates.postLoading(viewModel.actionResult)
    }
}
