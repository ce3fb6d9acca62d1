/*
 * Packs a numeric EditText reformat into a Runnable so it can run after the edit that scheduled
 * it. The four objects must be, in order, the edited Editable, its EditText, that field's
 * TextWatcher and the element. Any action other than 0 does nothing. Formatting goes through
 * app.form.FormFieldUtils.formatNumber with the element and true.
 */
package app.formbuilder.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import app.form.FormFieldUtils;

// runs a deferred task chosen by action; action 0 is the only one
public final class DispatchTask implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The action comes last, and only 0 has any effect.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // These casts are outside the try, so a wrong argument type escapes as
                // ClassCastException.
                Editable s = (Editable) first;
                EditText editText = (EditText) second;
                TextWatcher textWatcher = (TextWatcher) third;
                ElementDomainDao elementDomainDao = (ElementDomainDao) fourth;
                try {
                    if (!TextUtils.isEmpty(s)) {
                        if (TextUtils.isEmpty(s)) {
                            editText.setText((CharSequence) null);
                        } else {
                            // Detaching the watcher keeps setText from firing it on the field's
                            // own change. It is added back after the cursor is placed.
                            editText.removeTextChangedListener(textWatcher);
                            String string = editText.getText().toString();
                            // The field's text is reformatted rather than s. If the field is empty
                            // by now, it shows 0.0.
                            editText.setText(TextUtils.isEmpty(string) ? "0.0" : FormFieldUtils.formatNumber(string, elementDomainDao, true));
                            if (!TextUtils.isEmpty(editText.getText())) {
                                // Moves the cursor to the end, because the formatted text may be
                                // longer or shorter than what was typed.
                                editText.setSelection(editText.getText().length());
                            }
                            editText.addTextChangedListener(textWatcher);
                        }
                    }
                } catch (Exception e) {
                    // Formatting failures are printed and swallowed.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
