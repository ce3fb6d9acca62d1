/*
 * Builds a MyRequestViewModel for the DI module, handing it a CategoryRepository resolved from the
 * scope p1 by Kotlin class with null for the other two get arguments.
 */
package s8

import app.category.repository.CategoryRepository
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object MyRequestViewModelFactory : Function2<Scope, ParametersHolder, MyRequestViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MyRequestViewModel = MyRequestViewModel(
        p1.get(Reflection.getOrCreateKotlinClass(CategoryRepository::class.java),
            null, null))
}
