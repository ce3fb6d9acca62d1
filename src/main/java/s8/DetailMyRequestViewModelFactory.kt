/*
 * Builds a DetailMyRequestViewModel for the DI module from dependencies resolved out of the scope
 * p1.
 */
package s8

import androidx.lifecycle.SavedStateHandle
import app.category.repository.CategoryRepository
import app.repository.TaxServiceApi
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object DetailMyRequestViewModelFactory : Function2<Scope, ParametersHolder, DetailMyRequestViewModel> {
    /**
     * Passed by position as SavedStateHandle, CategoryRepository and TaxServiceApi, each looked up
     * by Kotlin class with null for the other two arguments.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DetailMyRequestViewModel = DetailMyRequestViewModel(
        p1.get(Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(CategoryRepository::class.java),
            null, null), p1.get(Reflection.getOrCreateKotlinClass(TaxServiceApi::class.java), null, null))
}
