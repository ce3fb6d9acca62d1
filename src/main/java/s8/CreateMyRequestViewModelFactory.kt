/*
 * Builds a CreateMyRequestViewModel for the DI module from five dependencies resolved out of the
 * scope p1.
 */
package s8

import androidx.lifecycle.SavedStateHandle
import app.category.repository.CategoryRepository
import app.repository.TaxObjectApi
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import favorite.source.FavoriteDataSource
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource

object CreateMyRequestViewModelFactory : Function2<Scope, ParametersHolder, CreateMyRequestViewModel> {
    /**
     * Each p1.get call looks a type up by its Kotlin class with null for the remaining two
     * arguments. The results are passed by position as SavedStateHandle, CategoryRepository,
     * RegionalDataSource, TaxObjectApi and FavoriteDataSource, so this order must match the
     * constructor.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMyRequestViewModel = CreateMyRequestViewModel(
        p1.get(Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(CategoryRepository::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(RegionalDataSource::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(TaxObjectApi::class.java), null, null),
        p1.get(Reflection.getOrCreateKotlinClass(FavoriteDataSource::class.java), null, null))
}
