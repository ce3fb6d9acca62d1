/*
 * Collects the feature's Koin module, pairing each view model type with the factory object that
 * constructs it from the scope.
 */
package s8

import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object GarrodorModules {
    // Every view model of the feature is registered as a factory in the root scope.
    val garrodorModule: Module = module {
        // Koin factory definitions build a new instance on each request. The null first argument
        // means no qualifier, so each type is registered once and injected by its type alone.
        factory<CreateMyRequestViewModel>(null, CreateMyRequestViewModelFactory)
        factory<DetailMyRequestViewModel>(null, DetailMyRequestViewModelFactory)
        factory<MyRequestViewModel>(null, MyRequestViewModelFactory)
        factory<FilterServicesViewModel>(null, FilterServicesViewModelFactory)
        factory<AreaBuilderViewModel>(null, AreaBuilderViewModelFactory)
        factory<FavoriteViewModel>(null, FavoriteViewModelFactory)
        factory<PublicSearchTicketViewModel>(null, PublicSearchTicketViewModelFactory)
    }
}
