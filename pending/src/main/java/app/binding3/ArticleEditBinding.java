/*
 * Wraps an already inflated article edit form so callers reach its controls through typed fields
 * instead of repeated id lookups. The static bind method takes the form's root and resolves each
 * required child id in turn. It casts every result to its expected widget class and passes the
 * views to the constructor. Resolution is all or nothing: either every view is found and a binding
 * is returned, or an exception names the id that stopped it. Once built, the object only hands out
 * stored references, and getRoot returns the root that bind received.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of the article edit form. Every field is final and is set once by the
 * constructor, which stores its arguments without checks.
 */
public final class ArticleEditBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind fills it with the view it was given, cast to
     * NestedScrollView.
     */
    private final NestedScrollView rootView;

    /**
     * Resolved from btn_save, the first id bind checks, so a form missing it reports btn_save no
     * matter what else is absent.
     */
    public final Button saveButton;
    
    public final ChipGroup tagGroup;
    
    /**
     * From et_article. The three EditText fields are filled by bind from et_article, et_tag and
     * et_title, in that order.
     */
    public final EditText articleInput;
    
    public final EditText tagInput;
    
    public final EditText titleInput;
    
    /**
     * From iv_attachment. The iv_attachment_name TextView that bind also requires gets no field,
     * so it is not reachable through this class.
     */
    public final ImageView attachmentImage;
    
    /**
     * From ll_status, the last id checked before the root cast.
     */
    public final LinearLayout statusLayout;
    
    public final RelativeLayout addTagLayout;
    
    /**
     * From sp_category; bind stores it as found and sets neither an adapter nor a selection.
     */
    public final Spinner categorySpinner;
    
    /**
     * From sw_status; the cast in bind needs an androidx SwitchCompat, and a framework Switch
     * under that id fails the cast because the two classes are unrelated.
     */
    public final SwitchCompat statusSwitch;
    
    /**
     * The five TextView labels come from tv_article, tv_attachment, tv_category, tv_tag and
     * tv_title, matching field order.
     */
    public final TextView articleLabel;
    
    public final TextView attachmentLabel;
    
    public final TextView categoryLabel;
    
    public final TextView tagLabel;
    
    public final TextView titleLabel;
    
    /**
     * From vw_status, the only lookup that bind leaves uncast, so any View subclass satisfies it.
     */
    public final View statusView;

    
    /**
     * Parameters follow field order with rootView first, and bind passes its views in exactly this
     * order.
     */
    public ArticleEditBinding(
            final NestedScrollView rootView,
            final Button saveButton,
            final ChipGroup tagGroup,
            final EditText articleInput,
            final EditText tagInput,
            final EditText titleInput,
            final ImageView attachmentImage,
            final LinearLayout statusLayout,
            final RelativeLayout addTagLayout,
            final Spinner categorySpinner,
            final SwitchCompat statusSwitch,
            final TextView articleLabel,
            final TextView attachmentLabel,
            final TextView categoryLabel,
            final TextView tagLabel,
            final TextView titleLabel,
            final View statusView)
    {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.tagGroup = tagGroup;
        this.articleInput = articleInput;
        this.tagInput = tagInput;
        this.titleInput = titleInput;
        this.attachmentImage = attachmentImage;
        this.statusLayout = statusLayout;
        this.addTagLayout = addTagLayout;
        this.categorySpinner = categorySpinner;
        this.statusSwitch = statusSwitch;
        this.articleLabel = articleLabel;
        this.attachmentLabel = attachmentLabel;
        this.categoryLabel = categoryLabel;
        this.tagLabel = tagLabel;
        this.titleLabel = titleLabel;
        this.statusView = statusView;
    }

    
    /**
     * Every id below is required. Lookups run in a fixed order, and the first null result ends
     * binding with a NullPointerException. Only one missing id is reported per call, even when
     * several are absent.
     */
    public static ArticleEditBinding bind(final View view) {
        // Holds the id looked up last, so a failure reports the first missing view.
        int bindingValue = ViewIds.btn_save;
        // Each result is cast before its null check. A view of another type under the id throws
        // ClassCastException instead of the missing-view error.
        final Button button = (Button)ViewBindings.findChildViewById(view, bindingValue);
        // Each lookup sits inside the previous one's null check, so a missing id skips every later
        // lookup and control drops straight to the throw at the end of the method.
        if (button != null) {
            bindingValue = ViewIds.cg_tag;
            final ChipGroup chipGroup = (ChipGroup)ViewBindings.findChildViewById(view, bindingValue);
            if (chipGroup != null) {
                bindingValue = ViewIds.et_article;
                final EditText editText = (EditText)ViewBindings.findChildViewById(view, bindingValue);
                if (editText != null) {
                    bindingValue = ViewIds.et_tag;
                    final EditText editText2 = (EditText)ViewBindings.findChildViewById(view, bindingValue);
                    // Worked case: if btn_save, cg_tag and et_article resolve but et_tag returns
                    // null, this branch is skipped and bindingValue still holds et_tag. The
                    // message then names et_tag, even if et_title is missing too.
                    if (editText2 != null) {
                        bindingValue = ViewIds.et_title;
                        final EditText editText3 = (EditText)ViewBindings.findChildViewById(view, bindingValue);
                        if (editText3 != null) {
                            bindingValue = ViewIds.iv_attachment;
                            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, bindingValue);
                            if (imageView != null) {
                                bindingValue = ViewIds.iv_attachment_name;
                                // This TextView has no field, yet binding still fails when it is
                                // absent.
                                final TextView textView = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                if (textView != null) {
                                    bindingValue = ViewIds.ll_status;
                                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, bindingValue);
                                    if (linearLayout != null) {
                                        // The root is cast, not looked up. A root that isn't a
                                        // NestedScrollView throws ClassCastException here, after
                                        // the earlier ids have already passed.
                                        final NestedScrollView nestedScrollView = (NestedScrollView)view;
                                        // rl_add_tag is looked up only after the root cast, so a
                                        // wrong root type surfaces as ClassCastException before a
                                        // missing rl_add_tag can be reported.
                                        bindingValue = ViewIds.rl_add_tag;
                                        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, bindingValue);
                                        if (relativeLayout != null) {
                                            bindingValue = ViewIds.sp_category;
                                            final Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, bindingValue);
                                            if (spinner != null) {
                                                bindingValue = ViewIds.sw_status;
                                                final SwitchCompat switchCompat = (SwitchCompat)ViewBindings.findChildViewById(view, bindingValue);
                                                if (switchCompat != null) {
                                                    bindingValue = ViewIds.tv_article;
                                                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                                    if (textView2 != null) {
                                                        bindingValue = ViewIds.tv_attachment;
                                                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                                        if (textView3 != null) {
                                                            bindingValue = ViewIds.tv_category;
                                                            final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                                            if (textView4 != null) {
                                                                bindingValue = ViewIds.tv_tag;
                                                                final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                                                if (textView5 != null) {
                                                                    bindingValue = ViewIds.tv_title;
                                                                    final TextView textView6 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                                                    if (textView6 != null) {
                                                                        bindingValue = ViewIds.vw_status;
                                                                        final View viewById1 = ViewBindings.findChildViewById(view, bindingValue);
                                                                        // Reaching here means all seventeen child ids
                                                                        // resolved, one more than the sixteen view fields
                                                                        // because iv_attachment_name is dropped.
                                                                        if (viewById1 != null) {
                                                                            // Arguments must follow the constructor order.
                                                                            // Several share a type (three EditTexts, five
                                                                            // TextViews), so a swap still compiles and puts, for
                                                                            // example, the et_tag view into titleInput.
                                                                            return new ArticleEditBinding(nestedScrollView, button, chipGroup, editText, editText2, editText3, imageView, linearLayout, relativeLayout, spinner, switchCompat, textView2, textView3, textView4, textView5, textView6, viewById1);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id with no resource entry, and
        // that exception would replace this one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bindingValue)));
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scrolling
     * methods without casting.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
