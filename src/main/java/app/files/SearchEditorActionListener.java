/*
 * Ties one auto-complete search field to an optional Kotlin Function0 callback for the field's
 * editor actions. It closes the field's input UI before handing control to the callback.
 */
package app.files;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.functions.Function0;

/**
 * Hides the drop-down and the keyboard on Enter or Done, then runs the callback.
 */
public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final AutoCompleteTextView editText;
    public final Function0 actionCallback;

    public SearchEditorActionListener(AppCompatAutoCompleteTextView editText, AutoCompleteHistory completeHistory, Function0 actionCallback) {
        this.editText = editText;
        this.actionCallback = actionCallback;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent event) {
        // && binds tighter than ||, so this is (non-null Enter key event) or (Done action); a null
        // event still passes when actionId is IME_ACTION_DONE.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            AutoCompleteTextView editText = this.editText;
            editText.dismissDropDown();
            ((InputMethodManager) editText.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            Function0 actionCallback = this.actionCallback;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
        // Returning false leaves the action unconsumed, so the field still runs its own default
        // handling afterwards.
        return false;
    }
}
