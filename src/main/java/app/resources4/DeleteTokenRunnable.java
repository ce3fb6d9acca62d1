package app.resources4;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

/**
 * Runnable whose work depends on mode: 0 deletes the Firebase Messaging token, and any other value
 * does nothing.
 */
public final class DeleteTokenRunnable implements Runnable {
    public final int mode;

    public DeleteTokenRunnable(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                try {
                    // Lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from token deletion is printed and swallowed, so run() does
                    // not pass it to the thread running this task.
                    FirebaseMessaging.getInstance().deleteToken();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
