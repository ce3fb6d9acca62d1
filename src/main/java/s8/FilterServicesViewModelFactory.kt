/*
 * Builds a FilterServicesViewModel for the DI module with a CategoryRepository resolved from the
 * scope p1 by Kotlin class, passing null for the other two arguments of get.
 */
package s8

import app.category.repository.CategoryRepository
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object FilterServicesViewModelFactory : Function2<Scope, ParametersHolder, FilterServicesViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FilterServicesViewModel =
        FilterServicesViewModel(p1.get(
            Reflection.getOrCreateKotlinClass(CategoryRepository::class.java), null, null))
}
