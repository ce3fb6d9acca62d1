/*
 * Runnable posted by the request-creation screen as a delayed check on its category and dinas
 * auto-complete fields; type selects the field. Type 0 only moves the category cursor. The other
 * two compare the field's text with the name the model holds as selected, re-run that field's
 * selection update when they differ, then cancel the field's queued search.
 */
package app.request.listeners;

import android.text.Editable;
import android.text.TextUtils;

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;

public final class CreateRequestDelayedTask implements java.lang.Runnable {
    // 0 resets the category cursor, 1 checks the dinas input, any other value checks the category input
    public final int type;
    public final CreateRequestFragment fragment;

    public CreateRequestDelayedTask(CreateRequestFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Moves the cursor to the start of the category text.
                fragment.detailBinding().actCategory.setSelection(0);
                return;
            case 1:
                String selectedDinasName = fragment.model().getSelectedDinasName();
                Editable dinasText = fragment.detailBinding().actDinas.getText();
                // The match is exact and case-sensitive: selected "A" with typed "A" skips the
                // update, while typed "Ab" or an empty value on either side triggers it.
                boolean isCurrentDinasSelected = !TextUtils.isEmpty(selectedDinasName) && !TextUtils.isEmpty(dinasText) && selectedDinasName.equals(dinasText.toString());
                if (!isCurrentDinasSelected) {
                    fragment.updateDinasSelection();
                }
                if (fragment.getDinasSearchRunnable() != null) {
                    // Cancels the dinas search still queued on its handler so it does not run
                    // after this check.
                    fragment.getDinasHandler().removeCallbacks(fragment.getDinasSearchRunnable());
                }
                return;
            default:
                String selectedCategoryName = fragment.model().getSelectedCategoryName();
                Editable categoryText = fragment.detailBinding().actCategory.getText();
                boolean isCurrentCategorySelected = !TextUtils.isEmpty(selectedCategoryName) && !TextUtils.isEmpty(categoryText) && selectedCategoryName.equals(categoryText.toString());
                // Same rule as for dinas: any mismatch or empty value re-runs the category
                // selection update.
                if (!isCurrentCategorySelected) {
                    fragment.updateCategorySelection();
                }
                if (fragment.getCategorySearchRunnable() != null) {
                    // Cancels the category search still queued on its handler so it does not run
                    // after this check.
                    fragment.getCategoryHandler().removeCallbacks(fragment.getCategorySearchRunnable());
                }
                return;
        }
    }
}
