/*
 * A plain holder with a public constructor: the caller looks the five views up and passes them in,
 * and they are stored in final public fields without any check. getRoot returns rootLayout, the
 * view that a RecyclerView holder built from this binding wraps.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of item_filter, one OPD of the catalogue's filter path (OpdKotaAdapter looks them up). */
public final class ItemFilterBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView backIcon;
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView slashText;

    public ItemFilterBinding(LinearLayout rootLayout, ImageView backIcon, LinearLayout container, TextView nameText, TextView slashText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.container = container;
        this.nameText = nameText;
        this.slashText = slashText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
