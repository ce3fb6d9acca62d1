/*
 * Opens the category or dinas drop-down when its empty field is tapped, so suggestions appear
 * without typing; type selects the field.
 */
package app.request.listeners;

import android.text.TextUtils;

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;

public final class CreateRequestTouchListener implements android.view.View.OnTouchListener {
    // 0 opens the category drop-down, any other value the dinas drop-down
    public final int type;
    public final CreateRequestFragment fragment;

    public CreateRequestTouchListener(CreateRequestFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        switch (this.type) {
            case 0:
                // Action 1 is MotionEvent.ACTION_UP, so this runs once, when the finger lifts. The
                // popup check stops a list that is already showing from being opened again.
                if (event.getAction() == 1 && TextUtils.isEmpty(fragment.detailBinding().actCategory.getText()) && !fragment.detailBinding().actCategory.isPopupShowing()) {
                    fragment.detailBinding().actCategory.showDropDown();
                }
                // Returning false lets the field handle the touch as well, so focus and cursor
                // placement still work.
                return false;
            default:
                if (event.getAction() == 1 && TextUtils.isEmpty(fragment.detailBinding().actDinas.getText()) && !fragment.detailBinding().actDinas.isPopupShowing()) {
                    fragment.detailBinding().actDinas.showDropDown();
                }
                return false;
        }
    }
}
