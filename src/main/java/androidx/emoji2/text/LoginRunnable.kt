/*
 * run() wraps callLoginUser, with the name and password fixed at construction, in a block for the
 * view model's executeUseCase, so later form edits cannot change a queued login.
 */
package androidx.emoji2.text

import app.login.callLoginUser
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel

/**
 * The officer login started on its own thread by callLogin: runs callLoginUser as the view
 * model's use case. kind is the case number the app's shared runnable is built with (1: login).
 */
class LoginRunnable(
    private val kind: Int,
    private val viewModel: LoginPetugasViewModel,
    private val userName: String,
    private val password: String
) : Runnable {
    override fun run() {
        viewModel.executeUseCase { callLoginUser(viewModel, userName, password) }
    }
}
