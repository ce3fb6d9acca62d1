/*
 * Removes every dot from an amount field when a finger lifts off it. This happens only for type 3
 * elements with sub-type 7 or 8. The field's AmountWatcher is detached while the text is replaced,
 * so it does not see this change, and is then attached again.
 */
package app.formbuilder.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.form_builder.WidgetBuilder.AmountWatcher;

import kotlin.text.StringsKt;

public final class AmountFormatTouchListener implements View.OnTouchListener {
    public final ElementDomainDao dao;
    public final EditText amountField;
    public final AmountWatcher watcher;

    public AmountFormatTouchListener(ElementDomainDao dao, EditText amountField, AmountWatcher watcher) {
        this.dao = dao;
        this.amountField = amountField;
        this.watcher = watcher;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // removes the '.' characters of type 3 fields with sub-type 7 or 8 once the touch is released
        if (event.getAction() == MotionEvent.ACTION_UP && dao.getType() == 3 &&
                (dao.getSubType() == 7 || dao.getSubType() == 8)) {
            amountField.removeTextChangedListener(watcher);
            // The Editable is turned into a String by concatenation, and every dot is removed
            // case-sensitively; for example, 1.250.000 becomes 1250000.
            amountField.setText(StringsKt.replace("" + amountField.getText(), ".", "", false));
            amountField.addTextChangedListener(watcher);
        }
        // Returning false leaves the touch unconsumed, so the field still handles it itself, for
        // example by placing the cursor.
        return false;
    }
}
