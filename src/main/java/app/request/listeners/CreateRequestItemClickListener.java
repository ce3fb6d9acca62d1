/*
 * Handles a tap on a suggestion in the category or dinas drop-down of the request-creation screen,
 * depending on type. It cancels the field's queued search runnable before updating the selection,
 * so that search cannot run after the choice is made.
 */
package app.request.listeners;

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;

public final class CreateRequestItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    // 0 handles the category list, any other value the dinas list
    public final int type;
    public final CreateRequestFragment fragment;

    public CreateRequestItemClickListener(CreateRequestFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long j) {
        // The clicked position and id are not read here; only type decides which field is handled.
        switch (this.type) {
            case 0:
                if (fragment.getCategorySearchRunnable() != null) {
                    fragment.getCategoryHandler().removeCallbacks(fragment.getCategorySearchRunnable());
                }
                fragment.updateCategorySelection();
                return;
            default:
                if (fragment.getDinasSearchRunnable() != null) {
                    fragment.getDinasHandler().removeCallbacks(fragment.getDinasSearchRunnable());
                }
                fragment.updateDinasSelection();
                return;
        }
    }
}
