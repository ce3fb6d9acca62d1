/*
 * Runs one of three fragment actions chosen by mode: cancel a pending back-press callback, show
 * the notice view, or hide it.
 */
package app.resources4;

import com.valdevel.component_base_feature.BaseAppFragment;

public final class DelayedAction implements Runnable {
    // Selects which action run performs
    public final int mode;

    public final BaseAppFragment fragment;

    public DelayedAction(BaseAppFragment baseAppFragment, int mode) {
        this.mode = mode;
        this.fragment = baseAppFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        BaseAppFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Removing the callback from mainHandler and nulling the field means a later run
                // finds nothing to cancel. With no pending runnable, nothing happens.
                Runnable runnable = fragment.backPressRunnable;
                if (runnable != null) {
                    fragment.mainHandler.removeCallbacks(runnable);
                    fragment.backPressRunnable = null;
                    return;
                }
                return;
            case 1:
                fragment.showNoticeView();
                return;
            // Any mode other than 0 or 1 hides the notice view.
            default:
                fragment.hideNoticeView();
                return;
        }
    }
}
