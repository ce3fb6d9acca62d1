package home.menu

import id.fendador.feature_installer_pemda.ui.home.HomeFragment

/**
 * Retrying reruns the home fragment's observeViewModel(), doing exactly what the refresh action
 * does.
 */
internal class RetryAction(private val homeFragment: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        homeFragment.observeViewModel()
    }
}
