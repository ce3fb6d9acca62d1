/*
 * Holds typed references to the sixteen child views of the fragment_create_blog layout, under a
 * ScrollView root. Either inflate builds the layout and passes its root to bind. Bind looks up
 * each child by id in a fixed order and builds the binding only when all are present; the first
 * missing one stops it with a NullPointerException naming that id. The fields are set once in the
 * private constructor, so callers get a complete, unchanging set of views or none.
 */
package com.valdevel.feature_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the fragment_create_blog layout. */
public final class FragmentCreateBlogBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given root to ScrollView, so a layout with any other
   * top-level type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field names do not follow the ids: titleLabel holds til_title, titleInput et_title,
   * categorySpinner sp_category, tagGroup cg_tags, statusView v_status, and so on. Check bind for
   * the id that fills each field.
   */
  @NonNull
  public final TextInputLayout titleLabel;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout articleLabel;

  @NonNull
  public final TextInputEditText articleInput;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextInputLayout tagLabel;

  @NonNull
  public final TextInputEditText tagInput;

  /**
   * Declared as a TextView, so the view with id tv_add_tag must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView addTagLayout;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final ImageView attachmentImage;

  /**
   * Typed as a plain View, so any view type at v_status is accepted.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final Button saveButton;

  /**
   * Private and reached only from bind, which passes each view only after its null check. That is
   * what makes every NonNull field hold.
   */
  private FragmentCreateBlogBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout titleLabel, @NonNull TextInputEditText titleInput, @NonNull TextInputLayout articleLabel, @NonNull TextInputEditText articleInput, @NonNull TextView categoryLabel, @NonNull Spinner categorySpinner, @NonNull TextInputLayout tagLabel, @NonNull TextInputEditText tagInput, @NonNull TextView addTagLayout, @NonNull ChipGroup tagGroup, @NonNull TextView attachmentLabel, @NonNull ImageView attachmentImage, @NonNull View statusView, @NonNull LinearLayout statusLayout, @NonNull SwitchCompat statusSwitch, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.titleInput = titleInput;
    this.articleLabel = articleLabel;
    this.articleInput = articleInput;
    this.categoryLabel = categoryLabel;
    this.categorySpinner = categorySpinner;
    this.tagLabel = tagLabel;
    this.tagInput = tagInput;
    this.addTagLayout = addTagLayout;
    this.tagGroup = tagGroup;
    this.attachmentLabel = attachmentLabel;
    this.attachmentImage = attachmentImage;
    this.statusView = statusView;
    this.statusLayout = statusLayout;
    this.statusSwitch = statusSwitch;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false: the layout is inflated without layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attachToRoot argument stays false even when attaching, since LayoutInflater would then
    // return the parent rather than the layout's root, and bind must receive the root. When
    // attachToParent is true, parent must be non-null, because it is called directly.
    View root = inflater.inflate(R.layout.fragment_create_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBlogBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view about to be looked up, so a break out of this
    // block leaves id at the first view not found. The sixteen lookups run in layout order, and a
    // later view is never searched once an earlier one is missing.
    missingId: {
      id = R.id.til_title;
      TextInputLayout titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.til_article;
      TextInputLayout articleLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleLabel == null) {
        break missingId;
      }

      id = R.id.et_article;
      TextInputEditText articleInput = ViewBindings.findChildViewById(rootView, id);
      if (articleInput == null) {
        break missingId;
      }

      id = R.id.tv_category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.sp_category;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.til_tag;
      TextInputLayout tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.et_tag;
      TextInputEditText tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView addTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTagLayout == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tv_attachment_label;
      TextView attachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLabel == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.v_status;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.sw_status;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their view. The argument order must match the
      // constructor's parameter order exactly, since several neighbouring parameters share a type
      // (TextInputLayout, TextInputEditText, TextView).
      return new FragmentCreateBlogBinding((ScrollView) rootView, titleLabel, titleInput, articleLabel, articleInput, categoryLabel, categorySpinner, tagLabel, tagInput, addTagLayout, tagGroup, attachmentLabel, attachmentImage, statusView, statusLayout, statusSwitch, saveButton);
    }
    // Only reached through a break. getResourceName turns the remaining id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
