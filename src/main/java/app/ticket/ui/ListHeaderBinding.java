/*
 * Binds the header of a ticket list screen: scan and search icons, a draft card with its text, a
 * filter label, a search field and the nested task list. bind checks the required child ids in a
 * fixed order, builds the nested TaskListBinding first, and stops at the first id it doesn't find
 * by throwing with that id's resource name. Several fields are second names for the same objects,
 * so either name reaches the same view.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


import androidx.viewbinding.ViewBindings;
import app.binding.LayoutBinding;
import app.resources.ViewIds;

public final class ListHeaderBinding implements LayoutBinding {

    public final CardView draftCard;
    public final TextView draftText;
    public final TextView filterText;
    public final ImageView scanImage;
    public final ImageView searchImage;
    public final TaskListBinding taskList;
    /** The search screen's ticket number field, hidden on the other list screens. */
    public final EditText searchInput;
    private final LinearLayout rootView;

    // Other names the list screens use for the same views.
    public final TaskListBinding layoutList;
    public final CardView draftContainer;
    public final TextView draftMessage;

    public ListHeaderBinding(LinearLayout rootView, TaskListBinding taskList, ImageView scanImage,
                             ImageView searchImage, CardView draftCard, TextView draftText, TextView filterText,
                             EditText searchInput) {
        this.rootView = rootView;
        this.taskList = taskList;
        this.scanImage = scanImage;
        this.searchImage = searchImage;
        this.draftCard = draftCard;
        this.draftText = draftText;
        this.filterText = filterText;
        this.searchInput = searchInput;
        this.layoutList = taskList;
        this.draftContainer = draftCard;
        this.draftMessage = draftText;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListHeaderBinding bind(View rootView) {
        // i tracks the id being looked up, so the exception at the end reports the first missing
        // one: if iv_search is absent, i still equals ViewIds.iv_search when the chain falls
        // through.
        int i = ViewIds.defaultListLayout;
        View defaultListLayout = ViewBindings.findChildViewById(rootView, i);
        if (defaultListLayout != null) {
            // The nested binding is built before the other lookups, so a broken list layout throws
            // from TaskListBinding.bind, naming its own missing id, before this header's views are
            // checked.
            TaskListBinding taskList = TaskListBinding.bind(defaultListLayout);
            i = ViewIds.iv_line;
            // iv_line and v_line must both be present for bind to succeed, so removing either from
            // the layout makes bind throw even though no field keeps them.
            ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivLine != null) {
                i = ViewIds.iv_scan;
                ImageView ivScan = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivScan != null) {
                    i = ViewIds.iv_search;
                    ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivSearch != null) {
                        i = ViewIds.ll_draft;
                        CardView llDraft = (CardView) ViewBindings.findChildViewById(rootView, i);
                        if (llDraft != null) {
                            i = ViewIds.tv_draft;
                            TextView tvDraft = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvDraft != null) {
                                i = ViewIds.tv_filter;
                                TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvFilter != null) {
                                    i = ViewIds.v_line;
                                    View vLine = ViewBindings.findChildViewById(rootView, i);
                                    if (vLine != null) {
                                        i = ViewIds.et_search_ticket;
                                        EditText etSearchTicket = (EditText) ViewBindings.findChildViewById(rootView, i);
                                        if (etSearchTicket != null) {
                                            // the root view must be a LinearLayout
                                            LinearLayout rootLayout = (LinearLayout) rootView;
                                            // Arguments go in constructor order: scan, search, draft
                                            // card, draft text, filter text, search field.
                                            return new ListHeaderBinding(rootLayout, taskList, ivScan, ivSearch,
                                                    llDraft, tvDraft, tvFilter, etSearchTicket);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
