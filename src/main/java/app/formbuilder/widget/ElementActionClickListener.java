/*
 * Turns a click into one of four element actions, chosen by the action code. 0 passes the element
 * to the builder's onElementClick callback and 1 to onElementChanged. 2 and any other value reload
 * the element and write it as JSON under the selected-element preference key. After that, 2
 * notifies onElementUpdated, while any other value clears the attachment and refreshes the element
 * state.
 */
package app.formbuilder.widget;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.form_builder.WidgetBuilder;

import app.prefs.PreferenceHelper;

public final class ElementActionClickListener implements View.OnClickListener {
    /**
     * 0 click, 1 changed, 2 reload and update, anything else reload and reset the attachment.
     */
    public final int action;
    public final ElementDomainDao dao;
    public final WidgetBuilder formView;

    /**
     * Both constructors store the same three values and differ only in argument order.
     */
    public ElementActionClickListener(ElementDomainDao dao, WidgetBuilder widgetBuilder, int i) {
        this.action = i;
        this.dao = dao;
        this.formView = widgetBuilder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ElementDomainDao elementDomainDao = this.dao;
        WidgetBuilder widgetBuilder = this.formView;
        switch (i) {
            case 0:
                widgetBuilder.onElementClick.invoke(elementDomainDao);
                break;
            case 1:
                widgetBuilder.onElementChanged.invoke(elementDomainDao);
                break;
            case 2:
                // getClass() on the companion only dereferences it and has no other effect.
                WidgetBuilder.Companion.getClass();
                // From here on, the reloaded element, not the one held by this listener, is saved
                // and passed on.
                ElementDomainDao elementDomainDaoReloadElement = WidgetBuilder.Companion.reloadElement(elementDomainDao);
                String prefsName = WidgetUtils.INSTANCE.getSelectedElementDaoKey();
                ValdevelApp.Companion.getClass();
                // Serialised with the app-wide Gson instance and written under the key from
                // getSelectedElementDaoKey.
                PreferenceHelper.putString2(prefsName, ValdevelApp.gson.toJson(elementDomainDaoReloadElement));
                widgetBuilder.onElementUpdated.invoke(elementDomainDaoReloadElement);
                break;
            default:
                // Unlike case 2, this path is inside a try, so a failed reload or save is printed
                // and the refresh is skipped.
                try {
                    WidgetBuilder.Companion.getClass();
                    ElementDomainDao elementDomainDaoReloadElement2 = WidgetBuilder.Companion.reloadElement(elementDomainDao);
                    String prefsName2 = WidgetUtils.INSTANCE.getSelectedElementDaoKey();
                    ValdevelApp.Companion.getClass();
                    PreferenceHelper.putString2(prefsName2, ValdevelApp.gson.toJson(elementDomainDaoReloadElement2));
                    // the attachment has to be picked and sent again
                    AttachmentDomainDao attachmentDomainDao = elementDomainDaoReloadElement2.getAttachmentDomainDao();
                    // The JSON was written before this reset, so the stored copy still holds the
                    // old file path and send status.
                    if (attachmentDomainDao != null) {
                        attachmentDomainDao.setFilePath(null);
                        attachmentDomainDao.setSendStatus(0);
                    }
                    // Refreshes the element's state instead of firing onElementUpdated as case 2
                    // does.
                    widgetBuilder.refreshElementState(elementDomainDaoReloadElement2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public ElementActionClickListener(WidgetBuilder widgetBuilder, ElementDomainDao dao, int i) {
        this.action = i;
        this.formView = widgetBuilder;
        this.dao = dao;
    }
}
