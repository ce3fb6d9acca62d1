/*
 * Builds an AreaBuilderViewModel for the DI module, resolving its AreaRepository from the scope p1
 * by Kotlin class with null for the other two arguments.
 */
package s8

import app.area.repository.AreaRepository
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object AreaBuilderViewModelFactory : Function2<Scope, ParametersHolder, AreaBuilderViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AreaBuilderViewModel = AreaBuilderViewModel(
        p1.get(Reflection.getOrCreateKotlinClass(AreaRepository::class.java), null, null))
}
