/*
 * Retry callback that reruns LoginPetugasFragment.validateInput on the given fragment.
 */
package app.login

import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment

class RefreshLoginAction(private val fragment: LoginPetugasFragment) : () -> Unit {
    override fun invoke() {
        LoginPetugasFragment.validateInput(fragment)
    }
}
