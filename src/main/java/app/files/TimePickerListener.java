/*
 * Writes the time chosen in a TimePickerDialog into a text view as 24-hour "HH:mm" text.
 */
package app.files;

import android.widget.TextView;

public final class TimePickerListener implements android.app.TimePickerDialog.OnTimeSetListener {
    public final TextView textView;

    public TimePickerListener(TextView textView) {
        this.textView = textView;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {
        // Pads hour and minute to two digits, e.g. "09:05"
        String hourText = "" + hour;
        // Hour arrives as 0 to 23, so only 0 to 9 gain a leading zero; e.g. 7 and 30 give "07:30".
        String paddedHour = hourText.length() == 1 ? "0" + hour : hourText;
        String minuteText = "" + minute;
        String time = paddedHour + ":" + (minuteText.length() == 1 ? "0" + minute : minuteText);
        textView.setText(time);
    }
}
