/*
 * Routes a dialog button press to one of several screen actions, picked by the action code fixed
 * at construction and applied to the stored target. Most branches cast the target to a screen and
 * start a save or submit through that screen's view model. Where a result handler is needed, the
 * observer is registered first so the outcome reaches it. The largest branch checks every field of
 * a tax service form and marks each failing field with an error. It starts the save only when all
 * checks pass; otherwise it shows one summary message. No branch reads the clicked button index.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.garrodor.listeners.SaveDraftStateHandler;
import app.solmedor.report.SolmeDorReportSaveDraftHandler;
import app.solmedor.report.SaveDraftCoroutine;
import app.pbb.service.SaveWelneVanCoroutine;
import app.pbb.service.StateHandler;
import app.resource.AppStringRes;

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;

import app.util.callbacks.r_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import oi.i_2;

import xh.j_2;


/** Dispatches dialog button clicks to the screen chosen by {@code action}. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * action picks the switch branch, and target must be the type that branch casts to, or onClick
     * throws ClassCastException.
     */
    public DialogClickHandler(Object obj, int i) {
        // Both fields are final, so an instance always runs the same branch on the same target. A
        // different action needs a new instance.
        this.action = i;
        this.target = obj;
    }

    /**
     * The button index argument is ignored, so every button that shares this listener gets the
     * same behaviour.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the action 4 branch uses this, as a pass/fail flag: 1 means every check so far
        // passed and 0 means at least one failed.
        int i2 = 0;
        switch (this.action) {
            case 0:
                r_2 callback = (r_2) this.target;
                // The dialog is dismissed before the callback is invoked.
                dialogInterface.dismiss();
                callback.i(Boolean.FALSE, null, dialogInterface, Boolean.TRUE);
                break;
            case 1:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) this.target;
                CreateMyRequestFragment.Companion companion = CreateMyRequestFragment.companion;
                companion.getClass();
                // The state handler is built before submitting and is passed to
                // submitWithObserver.
                SaveDraftStateHandler saveDraftStateHandler = new SaveDraftStateHandler(createMyRequestFragment);
                // The form result is built here, at click time. It is sent with the fragment's
                // ticket, draft id, service name, service and category ids, and queue number.
                CreateMyRequestFragment.Companion.submitWithObserver(createMyRequestFragment, saveDraftStateHandler, createMyRequestFragment.getViewModel(), true, createMyRequestFragment.ticket, createMyRequestFragment.draftId, createMyRequestFragment.serviceName, createMyRequestFragment.serviceId, createMyRequestFragment.categoryId, createMyRequestFragment.buildFormResult(), createMyRequestFragment.queueNumber);
                break;
            case 2:
                // All validation and submission for this screen happens inside that fragment; this
                // branch only forwards the click.
                CreateRequestFragment.validateAndSubmit((CreateRequestFragment) this.target);
                break;
            case 3:
                SolmeDorReportFragment solmeDorReportFragment = (SolmeDorReportFragment) this.target;
                i_2<Object>[] kPropertyArr = SolmeDorReportFragment.properties;
                SolmeDorReportViewModel viewModel = solmeDorReportFragment.getViewModel();
                SolmeDorReportSaveDraftHandler solmeDorReportSaveDraftHandler = new SolmeDorReportSaveDraftHandler(solmeDorReportFragment);
                // The observer is registered before the save use case starts, so the validation
                // result reaches the draft handler.
                viewModel.validationState.l(solmeDorReportFragment, solmeDorReportSaveDraftHandler);
                // Both totals are read from the fragment at click time. They go to the save use
                // case as BigDecimal values, with the draft id, the service id and the report
                // title string.
                BigDecimal bigDecimalTotalIncome = solmeDorReportFragment.getTotalIncome();
                BigDecimal bigDecimalServiceCharge = solmeDorReportFragment.getServiceCharge();
                SolmeDorReportViewModel solmeDorReportViewModel = solmeDorReportFragment.getViewModel();
                long j = solmeDorReportFragment.draftId;
                String string = solmeDorReportFragment.getString(AppStringRes.sptpd_report);
                int serviceId = solmeDorReportFragment.serviceId;
                solmeDorReportViewModel.getClass();
                solmeDorReportViewModel.executeUseCase(new SaveDraftCoroutine(solmeDorReportViewModel, string, serviceId, j, bigDecimalTotalIncome, bigDecimalServiceCharge, null));
                break;
            case 4:
                WelneVanFragment welneVanFragment = (WelneVanFragment) this.target;
                i_2<Object>[] kPropertyArr2 = WelneVanFragment.bindingProperties;
                // This one mandatory text is reused for every field error below. The block length
                // check and the attachment check add their own suffixes to it.
                String string2 = welneVanFragment.getString(AppStringRes.mandatory);
                // Each field's error is cleared before its check, so an error from an earlier
                // click goes away once that field is fixed.
                welneVanFragment.getBinding().jenisPelayananLayout.setError(null);
                // Position 0 counts as no selection. i2 becomes 1 only when the service type is
                // chosen, and every later check can only reset it to 0. Every field is still
                // checked, so all errors show at once.
                if (welneVanFragment.getBinding().jenisPelayananSpinner.getSelectedItemPosition() < 1) {
                    welneVanFragment.getBinding().jenisPelayananLayout.setError(string2);
                } else {
                    i2 = 1;
                }
                // This value is overwritten in the hidden-field path below, so it is used
                // unchanged only when the tax number field is visible.
                String textOrNull = WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().taxNumberInput);
                // 8 is View.GONE. With the tax number field hidden, the number is built from the
                // region selections and the block instead.
                if (welneVanFragment.getBinding().taxNumberLayout.getVisibility() == 8) {
                    // The number below is assembled even when these region checks fail. It reaches
                    // the save only if i2 is still 1 after all the checks.
                    welneVanFragment.getBinding().kecamatanLayout.setError(null);
                    if (welneVanFragment.getBinding().kecamatanSpinner.getSelectedItemPosition() < 1) {
                        welneVanFragment.getBinding().kecamatanLayout.setError(string2);
                        i2 = 0;
                    }
                    welneVanFragment.getBinding().kelurahanLayout.setError(null);
                    if (welneVanFragment.getBinding().kelurahanSpinner.getSelectedItemPosition() < 1) {
                        welneVanFragment.getBinding().kelurahanLayout.setError(string2);
                        i2 = 0;
                    }
                    welneVanFragment.getBinding().blockInput.setError(null);
                    if (TextUtils.isEmpty(welneVanFragment.getBinding().blockInput.getText())) {
                        welneVanFragment.getBinding().blockInput.setError(string2);
                        i2 = 0;
                    } else if (welneVanFragment.getBinding().blockInput.getText().length() < 3) {
                        welneVanFragment.getBinding().blockInput.setError(string2.concat(" 3 digit"));
                        i2 = 0;
                    }
                    // Region codes, then the block, then five zeros. For example, with block "012"
                    // the value ends in "01200000".
                    textOrNull = welneVanFragment.provinceCode + welneVanFragment.regencyCode + welneVanFragment.districtCode + welneVanFragment.villageCode + welneVanFragment.getBinding().blockInput.getText() + "00000";
                } else {
                    // A typed tax number needs at least 18 characters. A shorter non-empty value
                    // gets its own message, and an empty one gets the mandatory text.
                    welneVanFragment.getBinding().taxNumberInput.setError(null);
                    if (TextUtils.isEmpty(welneVanFragment.getBinding().taxNumberInput.getText())) {
                        welneVanFragment.getBinding().taxNumberInput.setError(string2);
                        i2 = 0;
                    } else if (welneVanFragment.getBinding().taxNumberInput.getText().length() < 18) {
                        welneVanFragment.getBinding().taxNumberInput.setError(welneVanFragment.getString(AppStringRes.pbb_tax_number_require));
                        i2 = 0;
                    }
                }
                // The attachment check runs in both paths, after the tax number check.
                welneVanFragment.getBinding().attachmentLayout.setError(null);
                WelneVanViewModel viewModel2 = welneVanFragment.getViewModel();
                viewModel2.getClass();
                ArrayList arrayList = new ArrayList();
                // A null list is treated as having no attachments, so no attachment error is set
                // and i2 is left unchanged.
                ArrayList arrayList2 = (ArrayList) viewModel2.attachments.d();
                if (!(arrayList2 == null)) {
                    ArrayList arrayList3 = new ArrayList(arrayList2.size());
                    Iterator<TaxAttachmentDomainDao> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        TaxAttachmentDomainDao next = it.next();
                        // An attachment with status 1 and no file path is still required. Its name
                        // is listed, and an entry with a null name is not listed.
                        if (next.getStatus() == 1 && TextUtils.isEmpty(next.getFilePath())) {
                            String nama = next.getNama();
                            if (!(nama == null)) {
                                arrayList.add(nama);
                            }
                        }
                        arrayList3.add(j_2.a);
                    }
                }
                // For example, two required attachments without files, named A and B, give the
                // mandatory text followed by " A, B".
                if (arrayList.size() > 0) {
                    // The error names every missing attachment, joined by ", ", after the
                    // mandatory text.
                    welneVanFragment.getBinding().attachmentLayout.setError(string2 + " " + TextUtils.join(", ", arrayList));
                    i2 = 0;
                }
                // The save starts only when no check above reset the flag.
                if (i2 != 0) {
                    // Falls back to 0 when the document type spinner has no adapter.
                    int selectedItemPosition = welneVanFragment.getBinding().documentTypeSpinner.getAdapter() != null ? welneVanFragment.getBinding().documentTypeSpinner.getSelectedItemPosition() : 0;
                    StateHandler stateHandler = new StateHandler(welneVanFragment);
                    // The observer is registered before the use case runs so the save result
                    // reaches StateHandler.
                    welneVanFragment.getViewModel().draftResult.l(welneVanFragment, stateHandler);
                    // The draft id, region id and pass id come from fragment fields. Every text
                    // input is read with getTextOrNull at this point, after validation has passed.
                    WelneVanViewModel viewModel3 = welneVanFragment.getViewModel();
                    long j2 = welneVanFragment.draftId;
                    int i3 = welneVanFragment.kabupatenId;
                    String string3 = welneVanFragment.getString(AppStringRes.pbb_services);
                    viewModel3.getClass();
                    // The service type goes in as the raw spinner position, which the first check
                    // guarantees is at least 1. The document type position comes from the fallback
                    // computed above.
                    viewModel3.executeUseCase(new SaveWelneVanCoroutine(viewModel3, string3, welneVanFragment.passId, i3, textOrNull, WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().addressInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().phoneInput), welneVanFragment.getBinding().jenisPelayananSpinner.getSelectedItemPosition(), selectedItemPosition, WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().landAreaInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().buildingAreaInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().ownerInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().objectNameInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().rtInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().rwInput), WelneVanFragment.getTextOrNull(welneVanFragment.getBinding().notesInput), j2, null));
                } else {
                    // One summary message covers all failed checks, and no save runs.
                    welneVanFragment.showMessage(welneVanFragment.getString(AppStringRes.mandatory_field_must_be_filled));
                }
                break;
            case 5:
                // In this branch the target is the dialog builder itself, not a fragment.
                AlertDialog.Builder builder = (AlertDialog.Builder) this.target;
                i_2<Object>[] kPropertyArr3 = CalviTroFragment.bindingProperties;
                // create() builds a dialog from the stored builder, and dismiss() is called on
                // that newly built dialog.
                builder.create().dismiss();
                break;
            default:
                // This branch covers every action outside 0 to 5.
                int i3 = com.journeyapps.barcodescanner.a_2.n;
                ((com.journeyapps.barcodescanner.a_2) this.target).a.finish();
                break;
        }
    }

    /**
     * Set once in the constructor. It is public, so other code can read which branch this handler
     * runs.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve unrelated screens. Each branch decides its
     * real type when it casts at click time.
     */
    public final Object target;
}
