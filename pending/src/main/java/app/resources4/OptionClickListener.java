/*
 * Handles a view click in one of two ways, fixed by the constructor used. Mode 0 asks a
 * BaseAppFragment to download a file with an Authorization header. Mode 1 applies a chosen option
 * to a media player and closes a popup. Both constructors store their four arguments in the shared
 * Object fields, whose meaning depends on the mode, and onClick casts them back.
 */
package app.resources4;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class OptionClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int mode;

    public final Object third;

    public final Object second;

    public final Object fourth;

    public final Object first;

    /**
     * Arguments land in first (URL), fourth (fragment), second (file name) and third (header
     * value). onClick passes them to prepareDownload in the order name, URL, header name, value.
     */
    public OptionClickListener(String str, BaseAppFragment baseAppFragment, String str2, String str3) {
        this.mode = 0;
        this.first = str;
        this.fourth = baseAppFragment;
        this.second = str2;
        this.third = str3;
    }

    /**
     * Only this constructor sets mode 1, and onClick reaches it through the default branch.
     */
    public OptionClickListener(StyledPlayerControlView.k_2 adapter, com.google.android.exoplayer2.w_2 player, id.b0_2 group, StyledPlayerControlView.j_2 option) {
        this.mode = 1;
        this.first = adapter;
        this.second = player;
        this.third = group;
        this.fourth = option;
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
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // URL makes the click do nothing.
                if (!TextUtils.isEmpty(fileUrl)) {
                    fragment.prepareDownload(fileName, fileUrl, "Authorization", authorizationValue);
                    return;
                }
                return;
            default:
                StyledPlayerControlView.k_2 adapter = (StyledPlayerControlView.k_2) first;
                com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2) second;
                id.b0_2 group = (id.b0_2) third;
                StyledPlayerControlView.j_2 option = (StyledPlayerControlView.j_2) fourth;
                // A new value built from player.O() with the group, option.b and option.a.f.g is
                // handed to player.z. Then adapter.e receives option.c and adapter.this$0.o is
                // dismissed, in that order.
                player.z(player.O().a().e(new zd.j_2(group, sf.o_2.p(Integer.valueOf(option.b)))).g(option.a.f.g).a());
                adapter.e(option.c);
                adapter.this$0.o.dismiss();
                return;
        }
    }
}
