/*
 * Maps each ViewState posted for the login screen onto the fragment's UI. Loading shows the notice
 * view, and the other three states hide it first. SuccessState(true) navigates to the home URI
 * only while the fragment still has a view, and SuccessState(false) dismisses the message. An
 * error shows its throwable, and EmptyState opens the no-connection sheet, whose retry revalidates
 * input through RefreshLoginAction.
 */
package app.login

import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment
import android.net.Uri

class LoginStateHandler(private val fragment: LoginPetugasFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is app.resources4.LoadingState -> {
                fragment.showNoticeView()
            }
            is app.resources4.SuccessState -> {
                fragment.hideNoticeView()
                // A SuccessState whose data is not a Boolean throws ClassCastException here.
                val isSuccess = state.data as Boolean
                when (isSuccess) {
                    true -> {
                        if (fragment.view != null) {
                            val secondaryUri = Uri.parse(fragment.getString(app.resources.AppStringRes.smartgov_lite_gov_feature_home))
                            fragment.navigateToUri(true, secondaryUri)
                        }
                    }
                    else -> {
                        fragment.dismissMessage()
                    }
                }
            }
            is app.resources4.ErrorState -> {
                fragment.hideNoticeView()
                fragment.showThrowableError(state.throwable)
            }
            is app.resources4.EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(RefreshLoginAction(fragment))
            }
        }
    }
}
