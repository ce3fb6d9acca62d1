/*
 * Receives the date picked in a DatePickerDialog and writes it into one text field using the
 * pattern "dd MMMM yyyy" with Indonesian month names. When canSetFutureDate is set, a date later
 * than the current moment shows a toast instead of filling the field.
 */
package app.files;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.id.valdevel.installer_smartgov_lite.R;

import com.valdevel.core.ValdevelApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final TextView textView;
    // When set, dates after now are rejected with a toast
    public final boolean canSetFutureDate;
    public final Context context;

    public DatePickerListener(EditText textView, Context context) {
        this.textView = textView;
        canSetFutureDate = false;
        this.context = context;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(android.widget.DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView textView = this.textView;
        // Clears any validation error left on the field, since a value has now been chosen.
        textView.setError(null);
        Calendar calendar = Calendar.getInstance();
        // Starts from the current moment and overwrites day, month and year. The picker's month is
        // zero-based, the same as Calendar.MONTH, so it is used unchanged.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String date = new SimpleDateFormat("dd MMMM yyyy", DateUtils.indonesianLocale).format(calendar.getTime());
        if (canSetFutureDate) {
            Calendar selected = Calendar.getInstance();
            selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selected.set(Calendar.MONTH, month);
            selected.set(Calendar.YEAR, year);
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
            selected.set(Calendar.SECOND, 0);
            // The chosen day is set to 00:00:00, so today's date is earlier than now and is
            // accepted; only tomorrow or later is refused.
            if (selected.after(Calendar.getInstance())) {
                String message = ValdevelApp.Companion.getInstance().getString(R.string.cant_choose_greater_than_now);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                textView.setText(date);
            }
        } else {
            textView.setText(date);
        }
    }
}
