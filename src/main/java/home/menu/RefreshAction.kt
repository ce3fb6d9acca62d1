package home.menu

import id.fendador.feature_installer_pemda.ui.home.HomeFragment

/**
 * Refreshing reruns the home fragment's observeViewModel(), the same call the retry action makes.
 */
internal class RefreshAction(private val homeFragment: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        homeFragment.observeViewModel()
    }
}
