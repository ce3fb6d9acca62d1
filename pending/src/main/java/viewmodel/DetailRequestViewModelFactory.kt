package viewmodel

import androidx.lifecycle.SavedStateHandle
import category.CategoryRepository
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import definition.RepositoryDefinition
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Like CreateRequestViewModel, this needs a SavedStateHandle in the scope, plus
 * RepositoryDefinition; all four dependencies are resolved per call.
 */
internal object DetailRequestViewModelFactory : (Scope, ParametersHolder) -> DetailRequestViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DetailRequestViewModel {
        return DetailRequestViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            categoryRepository = scope.get<CategoryRepository>(),
            domainApi = scope.get<DomainApi>(),
            repository = scope.get<RepositoryDefinition>(),
        )
    }
}
