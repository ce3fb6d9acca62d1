/*
 * Collects the view model definitions into one Koin module. Each one is a factory, so every lookup
 * yields a new instance rather than a shared one. Twelve entries delegate to the factory objects
 * in this package, which resolve their own dependencies from the scope, and two build their view
 * model inline. The module takes effect only once it is loaded into Koin.
 */
package viewmodel

import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import com.valdevel.feature_garrodor_pemda.ui.profile.ProfilePetugasViewModel
import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATViewModel
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPViewModel
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxViewModel
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestViewModel
import org.koin.dsl.module

object ViewModelModules {
    /**
     * Definitions are resolved lazily at lookup time, so a missing dependency surfaces at that
     * point and not when this module is built.
     */
    val viewModelModule = module {
        // The explicit type argument fixes the type that each object is bound under.
        factory<LoginPetugasViewModel>(definition = LoginPetugasViewModelFactory)
        factory<ProfilePetugasViewModel>(definition = ProfilePetugasViewModelFactory)
        factory<InboxViewModel>(definition = InboxViewModelFactory)
        factory<MyRequestViewModel>(definition = MyRequestViewModelFactory)
        factory<CreateRequestViewModel>(definition = CreateRequestViewModelFactory)
        factory<DetailRequestViewModel>(definition = DetailRequestViewModelFactory)
        factory<OfficerViewModel>(definition = OfficerViewModelFactory)
        factory<SearchTicketViewModel>(definition = SearchTicketViewModelFactory)
        factory<NotificationViewModel>(definition = NotificationViewModelFactory)
        factory<VerifOPWPViewModel>(definition = VerifOPWPViewModelFactory)
        factory<VerifPPATViewModel>(definition = VerifPPATViewModelFactory)
        factory<ReminderSolmeDorViewModel>(definition = ReminderSolmeDorViewModelFactory)
        // get() infers the constructor's argument type, and that type must itself be defined in a
        // loaded module.
        factory { CalviTroViewModel(get()) }
        factory { BlogViewModel(get()) }
    }
}
