/*
 * Clears the error mark on an element's title whenever a radio option is checked. It finds the
 * TextView tagged with the element's title key inside the stored layout and sets its error to
 * null.
 */
package app.formbuilder.widget;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

public final class RadioErrorClearListener implements RadioGroup.OnCheckedChangeListener {
    public final LinearLayout layout;
    public final ElementDomainDao dao;

    public RadioErrorClearListener(LinearLayout linearLayout, ElementDomainDao elementDomainDao) {
        this.layout = linearLayout;
        this.dao = elementDomainDao;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ElementDomainDao elementDomainDao = this.dao;
        LinearLayout linearLayout = this.layout;
        // A null layout, a missing tagged view or an exception all leave the title as it is. A new
        // selection only clears an error and never sets one.
        if (linearLayout != null) {
            try {
                String prefix = WidgetUtils.INSTANCE.getTitleKeyPrefix();
                // The cast assumes the tagged view is a TextView. Any other view throws
                // ClassCastException, which the catch prints.
                TextView textView = (TextView) linearLayout.findViewWithTag(WidgetUtils.INSTANCE.titleKey(elementDomainDao));
                if (textView != null) {
                    textView.setError(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
