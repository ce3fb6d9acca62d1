/*
 * Checks a verification code through the view model's repository and publishes each stage to
 * verifyResult. It posts loading first, then either the success data or the failure's throwable; a
 * Loading result posts loading again.
 */
package cydalia

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaViewModel
import kotlinx.coroutines.delay
import resource.Failure
import resource.Loading
import resource.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun checkVerifSolmeDorCoroutine(model: CydaLiaViewModel, verifCode: String) {
    LoadingStates.postLoading(model.verifyResult)
    delay(100)
    when (val result = model.verifyRepository.checkVerifSolmeDor(verifCode)) {
        is Success -> {
            val data = result.data
            model.verifyResult.postValue(SuccessState(data))
        }
        is Failure -> {
            model.verifyResult.postValue(ErrorState(result.error.throwable))
        }
        is Loading -> {
            LoadingStates.postLoading(model.verifyResult)
        }
    }
}
