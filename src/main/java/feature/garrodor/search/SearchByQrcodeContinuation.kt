package feature.garrodor.search

import androidx.activity.result.c_2
import androidx.viewpager2.adapter.a_2

import app.resources4.ErrorState
import app.resources4.SuccessState

import app.result.Failure
import app.result.Loading
import app.result.Success

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel

suspend fun searchByQrcode(viewModel: SearchTicketViewModel, qrCode: String) {
    a_2.h(viewModel.detailResult)
    // Unlike check-in, there is no wait between a_2.h and the fetch.
    val result = viewModel.sessionRepository.fetchReference(qrCode)
    // A result that matches none of the three checks leaves detailResult as a_2.h set it, and a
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
        c_2.k(viewModel.detailResult)
    }
}
