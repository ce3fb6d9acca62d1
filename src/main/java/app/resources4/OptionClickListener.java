/*
 * Handles a click by asking a BaseAppFragment to download a file, sending the stored value as an
 * Authorization header. The only constructor sets mode 0, so only that branch ever runs.
 */
package app.resources4;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;

public final class OptionClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int mode;

    public final Object third;

    public final Object second;

    public final Object fourth;

    public final Object first;

    /**
     * Fields hold the URL in first, the fragment in fourth, the file name in second and the header
     * value in third. onClick reorders them for prepareDownload as name, URL, header name, value.
     */
    public OptionClickListener(String str, BaseAppFragment baseAppFragment, String str2, String str3) {
        this.mode = 0;
        this.first = str;
        this.fourth = baseAppFragment;
        this.second = str2;
        this.third = str3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object third = this.third;
        Object second = this.second;
        Object fourth = this.fourth;
        Object first = this.first;
        switch (mode) {
            case 0:
                String fileUrl = (String) first;
                BaseAppFragment fragment = (BaseAppFragment) fourth;
                String fileName = (String) second;
                String authorizationValue = (String) third;
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                // A null or empty URL makes the click do nothing.
                if (!TextUtils.isEmpty(fileUrl)) {
                    fragment.prepareDownload(fileName, fileUrl, "Authorization", authorizationValue);
                    return;
                }
                return;
        }
    }
}
