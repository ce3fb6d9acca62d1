/*
 * Packs four untyped objects and an action code into one Runnable, so a chosen job can be run
 * later on whatever thread or queue receives it. run() casts the four objects to the types its
 * branch needs, so each action has a fixed argument order and a mismatch fails with
 * ClassCastException. Action 0 reformats a numeric EditText. Action 1 passes a payload through the
 * dispatcher's members and reports to a callback. Every other value forwards to eventStore.z.
 */
package app.formbuilder.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import java.util.logging.Logger;

import format.FormFieldUtils;

// runs one of several deferred tasks, chosen by action
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run(). 0 and 1 have their own cases, and every other value takes the
     * default.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The action comes last, after the four arguments it decides how to read.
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
                // Action 0 expects the edited Editable, its EditText, that field's TextWatcher and
                // the element, in that order. These casts sit outside the try, so a wrong type is
                // not caught below.
                Editable s = (Editable) first;
                EditText editText = (EditText) second;
                TextWatcher textWatcher = (TextWatcher) third;
                ElementDomainDao elementDomainDao = (ElementDomainDao) fourth;
                try {
                    // An empty edit is left alone, so clearing the field is not turned into 0.0.
                    if (!TextUtils.isEmpty(s)) {
                        if (TextUtils.isEmpty(s)) {
                            editText.setText((CharSequence) null);
                        } else {
                            // The watcher is detached while the text is replaced, because setText
                            // would otherwise fire it again on the field's own change. It is
                            // attached again at the end.
                            editText.removeTextChangedListener(textWatcher);
                            // The field's current text is read rather than s, and an empty one
                            // becomes 0.0 instead of being formatted.
                            String string = editText.getText().toString();
                            editText.setText(TextUtils.isEmpty(string) ? "0.0" : FormFieldUtils.formatNumber(string, elementDomainDao, true));
                            if (!TextUtils.isEmpty(editText.getText())) {
                                // Moves the cursor to the end, because the formatted text may
                                // differ in length from what was typed.
                                editText.setSelection(editText.getText().length());
                            }
                            editText.addTextChangedListener(textWatcher);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Action 1 expects these four types in this order. The casts throw outside the try
                // if they do not match.
                final kc.b_2 dispatcher = (kc.b_2) first;
                final fc.m_2 transportContext = (fc.m_2) second;
                final cc.h_2 resultCallback = (cc.h_2) third;
                final fc.h_2 eventPayload = (fc.h_2) fourth;
                Logger logger = kc.b_2.f;
                // Dereferences dispatcher, so a null one throws NullPointerException here, before
                // the try and before resultCallback hears anything.
                dispatcher.getClass();
                final Logger logger2 = kc.b_2.f;
                try {
                    // A null result from dispatcher.c for the key transportContext.b() is treated
                    // as not registered, and the key goes into the message.
                    gc.m_2 backend = dispatcher.c.a(transportContext.b());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger2.warning(message);
                        // On this path the callback receives the message wrapped in an
                        // IllegalArgumentException; nothing is thrown.
                        resultCallback.c(new IllegalArgumentException(message));
                    } else {
                        // The payload returned by backend.b, not the original one, goes into the
                        // kc.a_2 job handed to dispatcher.e.a. Calling resultCallback.c with null
                        // marks this path, while the other paths pass an exception.
                        final fc.h_2 eventPayload2 = backend.b(eventPayload);
                        dispatcher.e.a(new kc.a_2(0, dispatcher, transportContext, eventPayload2));
                        resultCallback.c(null);
                    }
                } catch (Exception e2) {
                    // An exception from the lookup, the transform or the scheduling is logged with
                    // its message and handed to resultCallback.
                    logger2.warning("Error scheduling event " + e2.getMessage());
                    resultCallback.c(e2);
                }
                break;
            default:
                // Any action other than 0 and 1 ends here. entry.a and the third and fourth
                // objects go to eventStore.z with no try, so exceptions reach the caller of run().
                id.t_2.a_2 entry = (id.t_2.a_2) first;
                id.t_2 eventStore = (id.t_2) second;
                id.q_2.b_2 streamer = (id.q_2.b_2) third;
                id.n_2 recorderOptionsToRecord = (id.n_2) fourth;
                eventStore.z(entry.a, streamer, recorderOptionsToRecord);
                break;
        }
    }
}
