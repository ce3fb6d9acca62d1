package app.reminder.listeners

import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment

class CloseReminderAction3(val fragment: DetailReminderSolmeDorFragment) : Function0<Unit> {
    /**
     * Resubmits the form on the fragment. Returns Unit to fit Function0<Unit>.
     */
    override fun invoke() {
 fragment.submitForm()
        return Unit
    }
}
