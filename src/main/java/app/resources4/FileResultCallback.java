/*
 * Receives activity results for two file pickers and turns each into a file path passed to the
 * fragment's handleSelectedFile. In mode 0 the result is a Boolean: on success, the path saved
 * earlier under FileUtils.TEMP_CAPTURE_FILE_KEY is read, cleared and handed on. Any other mode
 * gets a Uri, which FileUtils.getPathFromUri resolves. A false result or a null Uri is ignored.
 */
package app.resources4;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.files.FileUtils;
import app.prefs.PreferenceHelper;
import com.valdevel.component_base_feature.BaseAppFragment;

public final class FileResultCallback implements ActivityResultCallback {
    public final int mode;
    public final BaseAppFragment fragment;

    public FileResultCallback(BaseAppFragment baseAppFragment, int i) {
        this.mode = i;
        this.fragment = baseAppFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean success = (Boolean) obj;
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                if (success.booleanValue()) {
                    String str = FileUtils.TEMP_CAPTURE_FILE_KEY;
                    String path = PreferenceHelper.getString2(str);
                    // The stored path is nulled and removed before handling, so a later capture
                    // cannot pick up this one's path.
                    PreferenceHelper.putString2(str, null);
                    PreferenceHelper.remove2(str);
                    this.fragment.handleSelectedFile(path);
                    return;
                }
                return;
            default:
                Uri uri = (Uri) obj;
                BaseAppFragment.NavigationHelper navigationHelper2 = BaseAppFragment.navigationHelper;
                if (uri != null) {
                    this.fragment.handleSelectedFile(FileUtils.getPathFromUri(this.fragment.requireContext(), uri));
                    return;
                }
                return;
        }
    }
}
