/*
 * Koin module that declares the installer's screen view models. Each get() pulls a constructor
 * dependency from Koin's graph, so those types must be declared in a loaded module.
 */
package presentation

import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganViewModel
import id.fendador.feature_installer_pemda.ui.home.HomeViewModel
import id.fendador.feature_installer_pemda.ui.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    /** View models of the installer's own screens. */
    val viewModelModule = module {
        viewModel { SplashViewModel(get()) }
        viewModel { HomeViewModel(get(), get(), get()) }
        viewModel { AnjunganViewModel(get()) }
    }
}
