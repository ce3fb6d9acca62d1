/*
 * Builds a FavoriteViewModel for the DI module, resolving FavoriteDataSource and then
 * RegionalDataSource from the scope p1 by Kotlin class, and passes the two by position in that
 * order.
 */
package s8

import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import favorite.source.FavoriteDataSource
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource

object FavoriteViewModelFactory : Function2<Scope, ParametersHolder, FavoriteViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FavoriteViewModel = FavoriteViewModel(
        p1.get(Reflection.getOrCreateKotlinClass(FavoriteDataSource::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(RegionalDataSource::class.java),
            null, null))
}
