/*
 * Switches Android widgets between an interactive and a non-interactive state, either one view at
 * a time or across a layout tree. disableWidget and enableView choose the action by testing the
 * view's type in a fixed order, with Button first because Button is a TextView subclass. disable,
 * setLoading, disableView and resetLoading only forward to them. disableChildren walks a
 * ViewGroup, passes TextView and Spinner children to disableWidget, and descends into nested
 * LinearLayout or RelativeLayout children.
 */
package app.viewutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ViewStateHelper {

    /**
     * Recursion goes only through LinearLayout and RelativeLayout children. A child of any other
     * ViewGroup type, such as FrameLayout, is skipped along with everything inside it. RadioGroup
     * extends LinearLayout, so its RadioButtons are reached by recursion and disabled one at a
     * time.
     */
    public static void disableChildren(ViewGroup viewGroup, Boolean removeClickListenerWhenDisable) {
        int childCount = viewGroup.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            View view = viewGroup.getChildAt(idx);
            // Buttons, check boxes and other TextView subclasses all pass this test and are then
            // sorted out by disableWidget's own type checks.
            if (view instanceof TextView || view instanceof Spinner) {
                disableWidget(view, removeClickListenerWhenDisable);
            } else if (view instanceof LinearLayout || view instanceof RelativeLayout) {
                disableChildren((ViewGroup) view, removeClickListenerWhenDisable);
            }
        }
    }

    /** Another name the callers use for disableView. */
    public static void disable(View view) {
        disableView(view);
    }

    /** Shows a button as busy: it is switched off until resetLoading. */
    public static void setLoading(View view) {
        disableView(view);
    }

    /** Ends setLoading: the view is switched on again. */
    public static void resetLoading(View view) {
        enableView(view);
    }

    /**
     * Passes false, so a TextView keeps its click listener when it is disabled this way.
     */
    public static void disableView(View view) {
        disableWidget(view, false);
    }

    /**
     * The Boolean flag is unboxed only in the TextView branch, so it must be non-null whenever
     * view may be a plain TextView.
     */
    public static void disableWidget(View view, Boolean removeClickListenerWhenDisable) {
        // Button is tested before TextView because every Button is a TextView. A button is made
        // both disabled and not clickable.
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setEnabled(false);
            button.setClickable(false);
        } else if (view instanceof RadioGroup) {
            RadioGroup rg = (RadioGroup) view;
            int count = rg.getChildCount();
            // Every child of the group is cast to RadioButton, so the group must hold only
            // RadioButtons or the cast throws.
            for (int i = 0; i < count; ++i) {
                ((RadioButton) rg.getChildAt(i)).setEnabled(false);
            }
        } else if (view instanceof RadioButton) {
            ((RadioButton) view).setEnabled(false);
        } else if (view instanceof SwitchCompat) {
            ((SwitchCompat) view).setEnabled(false);
        } else if (view instanceof CheckBox) {
            ((CheckBox) view).setEnabled(false);
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            // A Spinner with no adapter is left unchanged.
            if (spinner.getAdapter() != null) {
                spinner.setEnabled(false);
                spinner.setClickable(false);
            }
        } else if (view instanceof TextView) {
            // A plain TextView is made unfocusable and not long-clickable, but its enabled state
            // is not changed. Its click listener is cleared only when the flag is true.
            TextView textView = (TextView) view;
            textView.setLongClickable(false);
            textView.setFocusable(false);
            textView.setFocusableInTouchMode(false);
            if (removeClickListenerWhenDisable) {
                textView.setOnClickListener(null);
            }
        }
    }

    /**
     * Follows the same type order as disableWidget but takes no flag. A listener removed by
     * disableWidget(view, true) is not put back.
     */
    public static void enableView(View view) {
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setEnabled(true);
            button.setClickable(true);
        } else if (view instanceof RadioGroup) {
            RadioGroup rg = (RadioGroup) view;
            int count = rg.getChildCount();
            for (int i = 0; i < count; ++i) {
                ((RadioButton) rg.getChildAt(i)).setEnabled(true);
            }
        } else if (view instanceof RadioButton) {
            ((RadioButton) view).setEnabled(true);
        } else if (view instanceof SwitchCompat) {
            ((SwitchCompat) view).setEnabled(true);
        } else if (view instanceof CheckBox) {
            ((CheckBox) view).setEnabled(true);
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            // As in disableWidget, a Spinner without an adapter is skipped.
            if (spinner.getAdapter() != null) {
                spinner.setEnabled(true);
                spinner.setClickable(true);
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setLongClickable(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            // This path also calls setEnabled(true) on a TextView, which the disable path never
            // sets to false.
            textView.setEnabled(true);
        }
    }
}
