package app.files;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final Locale indonesianLocale = new Locale("id", "ID");

    /** Plain date pattern (the one most screens use). */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Converts a date string from one format to another.
     *
     * @param inputDate  The date string in the input format.
     * @param inputDate2 The format of the input date.
     * @param outputDate The desired output format.
     * @return The date string in the desired format, or null if the input is invalid.
     */
    public static String convertDateFormat(String inputDate, String inputDate2, String outputDate) {
        if (TextUtils.isEmpty(inputDate) || TextUtils.isEmpty(inputDate2) || TextUtils.isEmpty(outputDate)) {
            return null; // Return null if any of the input strings are empty.
        }
        // Create a SimpleDateFormat object for the input date with the specified format.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDate2, indonesianLocale);
        try {
            // Parse the input date string into a Date object.
            Date date = inputFormat.parse(inputDate);
            // Create a SimpleDateFormat object for the output date with the specified format.
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputDate, indonesianLocale);
            // Format the Date object as a string in the desired output format and return it.
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDate; // Return the original input date if parsing fails.
        }
    }

    /**
     * Formats epoch milliseconds in the device time zone. Returns null on any failure, including
     * an invalid or null pattern.
     */
    public static String formatMillis(long millis, String format) {
        try {
            SimpleDateFormat mSdf = new SimpleDateFormat(format, indonesianLocale);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(millis);
            return mSdf.format(mCalendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    // Other names the callers use for formatMillis.

    public static String formatDate(long millis, String format) {
        return formatMillis(millis, format);
    }

    public static String format(long millis, String format) {
        return formatMillis(millis, format);
    }

    public static String convertTimeInMillisTo(long millis, String format) {
        return formatMillis(millis, format);
    }

    /**
     * Formats the current date and time using the specified format.
     *
     * @param format The format to use for formatting the date and time.
     * @return The formatted date and time string.
     */
    public static String formatNow(String format) {
        Date date = new Date();
        // Create a SimpleDateFormat object with the specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(format, indonesianLocale);
        // Format the current date and time and return it as a string.
        return formatter.format(date.getTime());
    }

    /**
     * Parses a time string and returns the integer value representing the time unit.
     *
     * @param time The time string to be parsed.
     * @return The integer value representing the time unit, or -1 if parsing fails or the input is empty.
     */
    public static int parseTimeUnit(String time) {
        // "09" gives 9 and "7" gives 7. Negative text such as "-5" parses to -5, and callers treat
        // only values above -1 as valid.
        if (!TextUtils.isEmpty(time)) {
            try {
                if (time.length() > 1) {
                    // Check if the first character of the time string is '0'.
                    if (time.substring(0, 1).equals("0")) {
                        // If so, return the integer value of the substring starting from the second character.
                        return Integer.parseInt(time.substring(1));
                    } else {
                        // Otherwise, return the integer value of the entire time string.
                        return Integer.parseInt(time);
                    }
                }
                // A single character is parsed as it is.
                return Integer.parseInt(time);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Shows a time picker dialog for selecting a time and updates the provided TextView with the selected time.
     *
     * @param context  The context used to display the dialog.
     * @param textView The TextView where the selected time will be displayed.
     */
    public static void showTimePicker(Context context, TextView textView) {
        // Get the current time
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Set the time in the calendar if the textView has a valid time string
        if (!TextUtils.isEmpty(textView.getText())) {
            String time = textView.getText().toString();
            if (time.contains(":")) {
                try {
                    String[] ls = time.split(":");
                    // Each part falls back on its own, e.g. "ab:30" keeps the current hour but
                    // takes minute 30. For "12:" split returns one element, and the resulting
                    // exception is caught after the hour is already set.
                    int msg = DateUtils.parseTimeUnit(ls[0]);
                    if (msg > -1) hour = msg;
                    msg = DateUtils.parseTimeUnit(ls[1]);
                    if (msg > -1) minute = msg;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        // true selects 24-hour mode, which matches the HH:mm text that TimePickerListener writes.
        TimePickerDialog picker = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerListener(textView), hour, minute, true);
        picker.show();
    }
}
