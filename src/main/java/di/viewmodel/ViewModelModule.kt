/*
 * Registers both ViewModels as Koin factories, so each request builds a new instance through the
 * matching factory object.
 */
package di.viewmodel

import com.valdevel.feature_common.ui.draft.DraftViewModel
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel

import org.koin.dsl.module

/**
 * ViewModels dependency injections
 */
val viewModelModule = module {
    factory<DraftViewModel>(definition = DraftViewModelFactory)
    factory<OperationalHourViewModel>(definition = OperationalHourViewModelFactory)
}
