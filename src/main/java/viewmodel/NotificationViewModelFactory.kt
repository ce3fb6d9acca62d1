package viewmodel

import category.CategoryRepository
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Only CategoryRepository is needed; this view model comes from feature_garrodor, not
 * feature_garrodor_pemda.
 */
internal object NotificationViewModelFactory : (Scope, ParametersHolder) -> NotificationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationViewModel {
        return NotificationViewModel(
            repository = scope.get<CategoryRepository>(),
        )
    }
}
