/*
 * Shows the splash screen and moves the user on, either after a two-second delay or when the view
 * model reports a settled state, whichever reaches navigateNext first. A saved token in
 * preferences decides between the login destination and a logged-in one. For logged-in users, the
 * stored user JSON is parsed and its roles are checked to pick the kiosk feature or home. The
 * hasNavigated flag allows only one navigation per resume.
 */
package id.fendador.feature_installer_pemda.ui.splash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.constants.ApiEndpoints
import app.prefs.PreferenceHelper
import app.res.FeatureStrings
import app.res.LayoutId
import app.resources4.ErrorState
import app.resources4.EmptyState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.session.UserSession
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import id.fendador.feature_installer_pemda.databinding.FragmentSplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseAppFragment() {

    private val binding by FragmentAutoClearedValueBinding(FragmentSplashBinding::bind)

    private val viewModel by viewModel<SplashViewModel>()

    /**
     * Set by navigateNext so the delayed callback and the state observer cannot both navigate;
     * cleared in onResume.
     */
    private var hasNavigated = false

    override fun onInitialize() {}

    override fun onInitViews() {
        // If the view is gone when this fires, navigateNext returns without navigating.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateNext()
        }, 2000)
    }

    override fun onLoadData() {
        // Success, empty and error all end the splash; only loading waits.
        viewModel.state.observe(this) { state ->
            when (state) {
                is LoadingState -> {}
                is SuccessState -> navigateNext()
                is EmptyState -> navigateNext()
                is ErrorState -> navigateNext()
            }
        }
    }

    fun navigateNext() {
        if (hasNavigated || view == null) return
        hasNavigated = true

        var user: UserDomainDao? = null

        // A null or empty USER_TOKEN sends the user to login.
        if (!PreferenceHelper.getString("USER_TOKEN").isNullOrEmpty()) {
            // Parse the saved user data
            try {
                val savedUserDataJson = UserSession.loadUserData()
                if (!savedUserDataJson.isNullOrEmpty()) {
                    savedUserDataJson.let {
                        // If parsing throws, user stays null, no kiosk role is found, and the user
                        // goes to home.
                        user = ValdevelApp.gson.fromJson(savedUserDataJson, UserDomainDao::class.java)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Users holding the kiosk role are sent to the kiosk feature
            var isKioskUser = false
            if (false == user?.roles.isNullOrEmpty()) {
                // Any role whose id matches ROLE_ID_ANJUNGAN sets the flag, so the iteration order
                // does not change the result.
                for (role in user?.roles?.reversed()!!) {
                    if (role.id == ApiEndpoints.ROLE_ID_ANJUNGAN) {
                        isKioskUser = true
                        break
                    }
                }
            }

            if (isKioskUser) {
                if (view != null) {
                    navigateTo(true, Uri.parse(getString(FeatureStrings.feature_garrodor_anjungan)))
                }
            } else {
                if (view != null) {
                    navigateTo(true, Uri.parse(getString(FeatureStrings.smartgov_lite_gov_feature_home)))
                }
            }

        } else {
            if (view != null) {
                navigateTo(true, Uri.parse(getString(FeatureStrings.smartgov_lite_gov_feature_login)))
            }
        }
    }

    override fun navigateBack() {}

    override fun getLayoutId(): Int = LayoutId.fragment_splash

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets the splash navigate again after it resumes, with a fresh
        // two-second timer.
        hasNavigated = false
        onInitViews()
    }
}
