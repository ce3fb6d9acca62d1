/*
 * Builds a PublicSearchTicketViewModel for the DI module from a CategoryRepository resolved out of
 * the scope p1 by Kotlin class. GarrodorModules registers this object as that view model's
 * factory.
 */
package s8

import app.category.repository.CategoryRepository
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object PublicSearchTicketViewModelFactory : Function2<Scope, ParametersHolder, PublicSearchTicketViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PublicSearchTicketViewModel =
        PublicSearchTicketViewModel(p1.get(
            Reflection.getOrCreateKotlinClass(CategoryRepository::class.java), null, null))
}
