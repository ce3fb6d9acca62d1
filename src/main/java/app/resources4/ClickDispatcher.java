/*
 * Routes clicks from many screens through one View.OnClickListener whose int mode picks the action
 * and whose target is cast to the class that action needs. Several modes retry loading a web page.
 * They hide the web view and show the progress bar, then either rerun the fragment's onInitViews
 * or reload the current page. Mode 3 validates a group form, copies checked answers onto its
 * elements, sets a send status and hands the serialized group back before navigating away. The
 * remaining modes dismiss a dialog, call a Bluetooth search fragment's checkPermissionAndLoad or
 * invoke a refresh callback; an unknown mode does nothing.
 */
package app.resources4;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import co.id.valdevel.installer_smartgov_lite.R;
import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.component_bluetooth.SearchBluetoothFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao;
import com.valdevel.domain_form_builder.data.GroupResultDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;
import com.valdevel.feature_tax_object.ui.TaxMapFragment;
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment;
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment;
import com.valdevel.feature_utils.ui.faq.FaqFragment;
import com.valdevel.feature_utils.ui.termCondition.TermConditionFragment;
import com.valdevel.form_builder.WidgetBuilder;
import com.valdevel.form_builder.WidgetChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Mode and target are fixed when the listener is built and are never checked against each other.
 * Each case casts target with no instanceof test, so pairing a mode with the wrong object throws
 * ClassCastException only when the view is clicked.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count;
        boolean isValid;
        int mode = this.mode;
        // flag starts at 1. In mode 3 it becomes the send status.
        int flag = 1;
        Object target = this.target;
        switch (mode) {
            case 0:
                AppCompatDialog dialog = (AlertDialog) target;
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                // Mode 0 expects an AlertDialog and only dismisses it; no other state changes.
                dialog.dismiss();
                return;
            case 1:
                SearchBluetoothFragment searchBluetoothFragment = (SearchBluetoothFragment) target;
                SearchBluetoothFragment.BluetoothGuard bluetoothGuard = SearchBluetoothFragment.BluetoothGuard;
                // Mode 1 expects a SearchBluetoothFragment and hands the whole click to its
                // checkPermissionAndLoad.
                searchBluetoothFragment.checkPermissionAndLoad();
                return;
            case 2:
                WebviewDetailFragment webviewDetailFragment = (WebviewDetailFragment) target;
                WebviewDetailFragment.Companion companion = WebviewDetailFragment.Companion;
                // The values 8 and 0 are View.GONE and View.VISIBLE. The page and the offline
                // layout are taken out of layout and the progress bar is shown before onInitViews
                // runs again, so a retry starts from a loading state.
                webviewDetailFragment.getBinding().webView.setVisibility(8);
                webviewDetailFragment.getBinding().noConnectionLayout.setVisibility(8);
                webviewDetailFragment.getBinding().progressBar.setVisibility(0);
                webviewDetailFragment.onInitViews();
                return;
            case 3:
                GroupDetailFragment groupDetailFragment = (GroupDetailFragment) target;
                // Mode 3 acts only when bulkDataObserved is true; until then the click falls
                // through to the final return and nothing is checked, saved or shown.
                if (groupDetailFragment.bulkDataObserved) {
                    FormBuilderResultDomainDao formBuilderResultDomainDao = null;
                    // With no form definition the form counts as invalid and the mandatory-field
                    // message is shown.
                    if (groupDetailFragment.formBuilderDao != null) {
                        try {
                            // The checker is built from the form definition, the fragment's
                            // llFormBuilder layout, passId, zero coordinates, an empty location
                            // map and a true flag. A null from getFormBuilderResult(true, true)
                            // counts as a failed check.
                            formBuilderResultDomainDao = new WidgetChecker(groupDetailFragment.requireContext(), groupDetailFragment.formBuilderDao, groupDetailFragment.getBinding().llFormBuilder, groupDetailFragment.passId, 0.0d, 0.0d, new HashMap<String, LocationResultDomainDao>(), true).getFormBuilderResult(true, true);
                            if (formBuilderResultDomainDao != null) {
                                Iterable elementResults = formBuilderResultDomainDao.getElementResults();
                                ArrayList arrayList = new ArrayList();
                                for (Object item : elementResults) {
                                    ElementResultDomainDao elementResultDomainDao = (ElementResultDomainDao) item;
                                    // A result is kept only if its raw value is non-empty and both
                                    // contains checks, against "\"FilePath\":null" and ";", return
                                    // false.
                                    if (!TextUtils.isEmpty(elementResultDomainDao.getRawValue()) && !(elementResultDomainDao.getRawValue() + "").equals("") && !(elementResultDomainDao.getRawValue() + "").contains("\"FilePath\":null") && !(elementResultDomainDao.getRawValue() + "").contains(";")) {
                                        arrayList.add(item);
                                    }
                                }
                                // The kept entries replace the result's element list. When nothing
                                // passes the filter the list becomes empty rather than null, so
                                // the later loops over it simply run zero times.
                                ArrayList arrayList2 = new ArrayList();
                                if (arrayList.size() > 0) {
                                    arrayList2.addAll(arrayList);
                                }
                                formBuilderResultDomainDao.setElementResults(arrayList2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            formBuilderResultDomainDao = null;
                        }
                        isValid = formBuilderResultDomainDao != null;
                    } else {
                        isValid = false;
                    }
                    // Only a valid form is saved and closed; an invalid one stays open and shows
                    // the mandatory-field message.
                    if (isValid) {
                        FormBuilderDomainDao formBuilderDomainDao = groupDetailFragment.formBuilderDao;
                        // The field is read again here; if it is null the save is skipped, yet
                        // navigateBack below still runs.
                        if (formBuilderDomainDao != null) {
                            // Elements are narrowed in three passes: status equal to 1, then a
                            // non-null element result, then a raw value passing the same filter
                            // used on the checked results above.
                            Iterable elements = formBuilderDomainDao.getElements();
                            ArrayList arrayList3 = new ArrayList();
                            for (Object item : elements) {
                                if (((ElementDomainDao) item).getStatus() == 1) {
                                    arrayList3.add(item);
                                }
                            }
                            ArrayList arrayList4 = new ArrayList();
                            for (Object item : arrayList3) {
                                if (((ElementDomainDao) item).getElementResult() != null) {
                                    arrayList4.add(item);
                                }
                            }
                            ArrayList arrayList5 = new ArrayList();
                            for (Object item : arrayList4) {
                                String rawValue = ((ElementDomainDao) item).getElementResult().getRawValue();
                                if (!TextUtils.isEmpty(rawValue) && !(rawValue + "").equals("") && !rawValue.contains("\"FilePath\":null") && !rawValue.contains(";")) {
                                    arrayList5.add(item);
                                }
                            }
                            // Copies the last matching checked result back onto each filled element
                            ArrayList arrayList6 = new ArrayList(arrayList5.size());
                            for (ElementDomainDao elementDomainDao : (ArrayList<ElementDomainDao>) arrayList5) {
                                List<ElementResultDomainDao> elementResults2 = formBuilderResultDomainDao.getElementResults();
                                // The list iterator starts past the end and walks backwards, so
                                // the last result with a matching element id wins. For results
                                // with ids 5, 7, 5, an element whose result has id 5 receives the
                                // third entry.
                                ListIterator<ElementResultDomainDao> listIterator = elementResults2.listIterator(elementResults2.size());
                                ElementResultDomainDao elementResultDomainDao2;
                                while (true) {
                                    if (listIterator.hasPrevious()) {
                                        ElementResultDomainDao previous = listIterator.previous();
                                        if (previous.getElementId() == elementDomainDao.getElementResult().getElementId()) {
                                            elementResultDomainDao2 = previous;
                                            break;
                                        }
                                    } else {
                                        elementResultDomainDao2 = null;
                                        break;
                                    }
                                }
                                kotlin.Unit unit = null;
                                // With no match the element keeps the result it already had.
                                if (elementResultDomainDao2 != null) {
                                    elementDomainDao.setElementResult(elementResultDomainDao2);
                                    unit = kotlin.Unit.INSTANCE;
                                }
                                arrayList6.add(unit);
                            }
                            // Officer elements go through the same status, non-null and raw-value
                            // passes, then the same backward match against the checked results.
                            Iterable officerElements = groupDetailFragment.formBuilderDao.getOfficerElements();
                            ArrayList arrayList7 = new ArrayList();
                            for (Object item : officerElements) {
                                if (((ElementDomainDao) item).getStatus() == 1) {
                                    arrayList7.add(item);
                                }
                            }
                            ArrayList arrayList8 = new ArrayList();
                            for (Object item : arrayList7) {
                                if (((ElementDomainDao) item).getElementResult() != null) {
                                    arrayList8.add(item);
                                }
                            }
                            ArrayList arrayList9 = new ArrayList();
                            for (Object item : arrayList8) {
                                String rawValue2 = ((ElementDomainDao) item).getElementResult().getRawValue();
                                if (!TextUtils.isEmpty(rawValue2) && !(rawValue2 + "").equals("") && !rawValue2.contains("\"FilePath\":null") && !rawValue2.contains(";")) {
                                    arrayList9.add(item);
                                }
                            }
                            ArrayList arrayList10 = new ArrayList(arrayList9.size());
                            for (ElementDomainDao elementDomainDao2 : (ArrayList<ElementDomainDao>) arrayList9) {
                                List<ElementResultDomainDao> elementResults3 = formBuilderResultDomainDao.getElementResults();
                                ListIterator<ElementResultDomainDao> listIterator2 = elementResults3.listIterator(elementResults3.size());
                                ElementResultDomainDao elementResultDomainDao3;
                                while (true) {
                                    if (listIterator2.hasPrevious()) {
                                        ElementResultDomainDao previous2 = listIterator2.previous();
                                        if (previous2.getElementId() == elementDomainDao2.getElementResult().getElementId()) {
                                            elementResultDomainDao3 = previous2;
                                            break;
                                        }
                                    } else {
                                        elementResultDomainDao3 = null;
                                        break;
                                    }
                                }
                                kotlin.Unit unit2 = null;
                                if (elementResultDomainDao3 != null) {
                                    elementDomainDao2.setElementResult(elementResultDomainDao3);
                                    unit2 = kotlin.Unit.INSTANCE;
                                }
                                arrayList10.add(unit2);
                            }
                            // Counts present type-16 results that still hold a usable value
                            ArrayList<ElementResultDomainDao> elementResults4 = formBuilderResultDomainDao.getElementResults();
                            // An empty result list gives a count of 0 without iterating, which
                            // leaves the send status at 1.
                            if (elementResults4 instanceof Collection && elementResults4.isEmpty()) {
                                count = 0;
                            } else {
                                Iterator<ElementResultDomainDao> it = elementResults4.iterator();
                                count = 0;
                                while (it.hasNext()) {
                                    ElementResultDomainDao next = it.next();
                                    String rawValue3 = next.getRawValue();
                                    // A result counts only when presence is above 0, type equals
                                    // 16 and its raw value passes the same emptiness,
                                    // FilePath-null and semicolon tests as above. A type-16 result
                                    // with presence 1 whose raw value contains ';' is not counted.
                                    if ((next.getPresence() <= 0 || next.getType() != 16 || TextUtils.isEmpty(rawValue3) || (rawValue3 + "").equals("") || rawValue3.contains("\"FilePath\":null") || rawValue3.contains(";")) ? false : true) {
                                        int newCount = count + 1;
                                        // Incrementing past Integer.MAX_VALUE wraps to a negative
                                        // number; that case is caught here and throwCountOverflow
                                        // throws, so the count never goes negative.
                                        if (newCount < 0) {
                                            kotlin.collections.CollectionsKt.throwCountOverflow();
                                            throw null;
                                        }
                                        count = newCount;
                                    }
                                }
                            }
                            // Example: two qualifying type-16 results give a count of 2, so flag
                            // drops to 0 and the send status becomes 0; with none, flag stays 1.
                            if (count > 0) {
                                flag = 0;
                            }
                            // The status is written onto the form definition before serialization,
                            // so the JSON below carries it.
                            groupDetailFragment.formBuilderDao.setSendStatus(flag);
                            ValdevelApp.Companion companion2 = ValdevelApp.Companion;
                            companion2.getClass();
                            // The group is built from passData, the updated form definition and
                            // false, then serialized with the app's shared Gson instance. It goes
                            // to setResult under the key GROUP_UPDATE_FILE_RESULT before the
                            // fragment navigates back.
                            groupDetailFragment.setResult(ValdevelApp.gson.toJson(new GroupResultDomainDao(groupDetailFragment.passData, groupDetailFragment.formBuilderDao, false)), "GROUP_UPDATE_FILE_RESULT");
                        }
                        groupDetailFragment.navigateBack();
                        return;
                    }
                    // The text comes from the mandatory_field_must_be_filled string, and the
                    // screen is left as it is.
                    groupDetailFragment.showMessage(groupDetailFragment.getString(R.string.mandatory_field_must_be_filled));
                    return;
                }
                return;
            case 4:
                TaxMapFragment taxMapFragment = (TaxMapFragment) target;
                // Mode 4 repeats the mode 2 retry for the tax map: hide the page and offline
                // layout, show progress, rerun onInitViews.
                taxMapFragment.getBinding().webView.setVisibility(8);
                taxMapFragment.getBinding().noConnectionLayout.setVisibility(8);
                taxMapFragment.getBinding().progressBar.setVisibility(0);
                taxMapFragment.onInitViews();
                return;
            case 5:
                TaxInvoiceFragment taxInvoiceFragment = (TaxInvoiceFragment) target;
                TaxInvoiceFragment.Companion companion3 = TaxInvoiceFragment.Companion;
                // Mode 5 leaves the offline layout alone and calls reload on the existing web view
                // instead of rerunning onInitViews, so the page already loaded is fetched again.
                taxInvoiceFragment.getBinding().webView.setVisibility(8);
                taxInvoiceFragment.getBinding().progressBar.setVisibility(0);
                taxInvoiceFragment.getBinding().webView.reload();
                return;
            case 6:
                QRISBankJatengFragment qRISBankJatengFragment = (QRISBankJatengFragment) target;
                // Mode 6 follows the same hide, show-progress and onInitViews sequence for the
                // QRIS payment fragment.
                qRISBankJatengFragment.getBinding().webView.setVisibility(8);
                qRISBankJatengFragment.getBinding().noConnectionLayout.setVisibility(8);
                qRISBankJatengFragment.getBinding().progressBar.setVisibility(0);
                qRISBankJatengFragment.onInitViews();
                return;
            case 7:
                BlogDetailFragment blogDetailFragment = (BlogDetailFragment) target;
                // Modes 7 to 9 hide the blog, FAQ and terms web views, show progress and reload
                // their current page; the terms screen's view is bound as webviewTerm.
                blogDetailFragment.getBinding().webView.setVisibility(8);
                blogDetailFragment.getBinding().progressBar.setVisibility(0);
                blogDetailFragment.getBinding().webView.reload();
                return;
            case 8:
                FaqFragment faqFragment = (FaqFragment) target;
                faqFragment.getBinding().webView.setVisibility(8);
                faqFragment.getBinding().progressBar.setVisibility(0);
                faqFragment.getBinding().webView.reload();
                return;
            case 9:
                TermConditionFragment termConditionFragment = (TermConditionFragment) target;
                termConditionFragment.getBinding().webviewTerm.setVisibility(8);
                termConditionFragment.getBinding().progressBar.setVisibility(0);
                termConditionFragment.getBinding().webviewTerm.reload();
                return;
            case 10:
                ((WidgetBuilder) target).onRefresh.invoke();
                return;
        }
    }
}
