/*
 * Wires a SavedStateHandle, UserRepository, TaxServiceApi, RegionalDataSource and
 * FavoriteDataSource from the scope into a new WelneVanViewModel; ViewModelModule registers the
 * shared instance as the factory for that type.
 */
package viewmodelfactories

import androidx.lifecycle.SavedStateHandle
import app.repository.TaxServiceApi
import app.user.UserRepository
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource

/**
 * Builds WelneVanViewModel only from scope dependencies. Parameters passed at injection time are
 * never read.
 */
class WelneVanViewModelFactory : Function2<Scope, ParametersHolder, WelneVanViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WelneVanViewModel {
        // Five lookups run left to right on every call; if one throws, the later ones are skipped
        // and nothing is built.
        return WelneVanViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<UserRepository>(),
            scope.get<TaxServiceApi>(),
            scope.get<RegionalDataSource>(),
            scope.get<FavoriteDataSource>()
        )
    }

    companion object {
        @JvmField val instance = WelneVanViewModelFactory()
    }
}
