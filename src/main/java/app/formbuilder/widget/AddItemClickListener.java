/*
 * Handles taps on an add button for a repeatable form element. It compares how many items the
 * element already has with a limit, then either passes a fresh copy of the element and its group
 * builder to the builder's onGroupSelected callback or shows a short toast. The action code picks
 * the limit: 0 allows only an empty list, while 1 and the default use the element's maximum length
 * with different alert strings. The list is only measured here, never changed.
 */
package app.formbuilder.widget;

import android.view.View;
import android.widget.Toast;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.form_builder.WidgetBuilder;

import java.util.ArrayList;

import co.id.valdevel.installer_smartgov_lite.R;

public final class AddItemClickListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value. See onClick for the limit each one applies.
     */
    public final int action;
    public final ElementDomainDao dao;
    /**
     * Items already added for this element. Only its size is read.
     */
    public final ArrayList items;
    public final WidgetBuilder formBuilder;

    /**
     * All four values are stored as given. The action argument comes last.
     */
    public AddItemClickListener(ElementDomainDao elementDomainDao, ArrayList arrayList, WidgetBuilder widgetBuilder, int i) {
        this.action = i;
        this.dao = elementDomainDao;
        this.items = arrayList;
        this.formBuilder = widgetBuilder;
    }

    @Override
    public final void onClick(View view) {
        boolean allowed;
        String message;
        int i = this.action;
        ElementDomainDao elementDomainDao = this.dao;
        WidgetBuilder widgetBuilder = this.formBuilder;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                // Action 0 allows a single item, so any non-empty list blocks the add. For
                // example, size 1 shows the maximum_bobot toast and opens no group.
                if (arrayList.size() > 0) {
                    message = widgetBuilder.context.getString(R.string.maximum_bobot);
                    allowed = false;
                } else {
                    allowed = true;
                    message = "";
                }
                if (allowed) {
                    // The callback gets a copy from WidgetBuilder.copyElementDao, not the stored
                    // element, paired with that copy's group builder.
                    ElementDomainDao elementDomainDaoCopyElementDao = WidgetBuilder.copyElementDao(elementDomainDao);
                    FormBuilderDomainDao groupBuilder = elementDomainDaoCopyElementDao.getGroupBuilder();
                    widgetBuilder.onGroupSelected.invoke(elementDomainDaoCopyElementDao, groupBuilder);
                }
                if (!allowed) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(widgetBuilder.context, message, 0).show();
                    break;
                }
                break;
            case 1:
                // A null or non-positive maximum length means no limit. Otherwise the add is
                // refused once the size reaches it: with a maximum of 3, three items show the
                // alert and two open the group.
                if (elementDomainDao.getMaximumLength() != null && elementDomainDao.getMaximumLength().intValue() > 0
                        && arrayList.size() >= elementDomainDao.getMaximumLength().intValue()) {
                    // The limit value is formatted into the accumulation alert text.
                    message = widgetBuilder.context.getString(R.string.maximum_accumulation_item_alert, elementDomainDao.getMaximumLength());
                    allowed = false;
                } else {
                    allowed = true;
                    message = "";
                }
                if (allowed) {
                    ElementDomainDao elementDomainDaoCopyElementDao2 = WidgetBuilder.copyElementDao(elementDomainDao);
                    FormBuilderDomainDao groupBuilder2 = elementDomainDaoCopyElementDao2.getGroupBuilder();
                    widgetBuilder.onGroupSelected.invoke(elementDomainDaoCopyElementDao2, groupBuilder2);
                }
                if (!allowed) {
                    Toast.makeText(widgetBuilder.context, message, 0).show();
                    break;
                }
                break;
            default:
                // Same limit rule as action 1. Only the alert uses the group-item string.
                if (elementDomainDao.getMaximumLength() != null && elementDomainDao.getMaximumLength().intValue() > 0
                        && arrayList.size() >= elementDomainDao.getMaximumLength().intValue()) {
                    message = widgetBuilder.context.getString(R.string.maximum_group_item_alert, elementDomainDao.getMaximumLength());
                    allowed = false;
                } else {
                    allowed = true;
                    message = "";
                }
                if (allowed) {
                    ElementDomainDao elementDomainDaoCopyElementDao3 = WidgetBuilder.copyElementDao(elementDomainDao);
                    FormBuilderDomainDao groupBuilder3 = elementDomainDaoCopyElementDao3.getGroupBuilder();
                    widgetBuilder.onGroupSelected.invoke(elementDomainDaoCopyElementDao3, groupBuilder3);
                }
                if (!allowed) {
                    Toast.makeText(widgetBuilder.context, message, 0).show();
                    break;
                }
                break;
        }
    }

    /**
     * Fixes action to 0, the single-item rule. The arguments come in a different order from the
     * other constructor.
     */
    public AddItemClickListener(ArrayList arrayList, WidgetBuilder widgetBuilder, ElementDomainDao elementDomainDao) {
        this.action = 0;
        this.items = arrayList;
        this.formBuilder = widgetBuilder;
        this.dao = elementDomainDao;
    }
}
