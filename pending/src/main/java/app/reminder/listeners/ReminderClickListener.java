/*
 * Dispatches a click to one of two actions on a reminder detail fragment, picked by the int fixed
 * at construction: 0 opens a time picker through DateUtils with the fragment's context and a view
 * from its binding, and any other value calls submitForm.
 */
package app.reminder.listeners;

import android.content.Context;
import android.view.View;

import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment;

import app.files.DateUtils;

public final class ReminderClickListener implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int actionId;
    public final DetailReminderSolmeDorFragment fragment;

    public ReminderClickListener(DetailReminderSolmeDorFragment detailReminderSolmeDorFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = detailReminderSolmeDorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        DetailReminderSolmeDorFragment detailReminderSolmeDorFragment = this.fragment;
        // Only 0 has its own case; every other value, negatives included, falls to default and
        // submits, so a new action needs its own case above default.
        switch (actionId) {
            case 0:
                DetailReminderSolmeDorFragment.Companion companion = DetailReminderSolmeDorFragment.INSTANCE;
                Context context = detailReminderSolmeDorFragment.getContext();
                DateUtils.showTimePicker(context, detailReminderSolmeDorFragment.getBinding().d);
                break;
            default:
                DetailReminderSolmeDorFragment.Companion companion2 = DetailReminderSolmeDorFragment.INSTANCE;
                detailReminderSolmeDorFragment.submitForm();
                break;
        }
    }
}
