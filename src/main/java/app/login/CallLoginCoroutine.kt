/*
 * Shows the loading indicator on loginResult, waits 100 ms, then starts LoginRunnable with the
 * credentials on a new plain thread.
 */
package app.login

import androidx.emoji2.text.LoginRunnable
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel

suspend fun callLogin(viewModel: LoginPetugasViewModel, userName: String, password: String) {
    LoadingIndicatorHelpers.showLoading(viewModel.loginResult)
    kotlinx.coroutines.delay(100)
    Thread(LoginRunnable(1, viewModel, userName, password)).start()
}
