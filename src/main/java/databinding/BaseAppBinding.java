/*
 * Gives typed access to the base_app layout's views. inflate builds the layout and passes its root
 * to bind. bind looks up the twenty-one required children by id, one after another, and constructs
 * the binding only when every one is found. The root itself must be a RelativeLayout. Callers then
 * reach the bottom sheet, media picker, bottom navigation, loading cover, toolbar and step
 * indicator through public final fields that never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the base_app layout. */
public final class BaseAppBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The bottom sheet's container. bind fails if it or any view after it is absent.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final ImageView ivBottomSheetCancel;

  @NonNull
  public final FloatingActionButton fabBottom;

  @NonNull
  public final RelativeLayout rlBottomNavigation;

  /**
   * Its type comes from the chip navigation library, so a plain view with this id would not match
   * it.
   */
  @NonNull
  public final ChipNavigationBar bottomNavigation;

  /**
   * llBottomSheetVoid, llBottomSheetAdditional and the other containers are required like the
   * visible views: a layout without them cannot be bound.
   */
  @NonNull
  public final LinearLayout llBottomSheetVoid;

  @NonNull
  public final ImageView ivBottomSheet;

  /**
   * The sheet's title, detail and two action texts are separate fields, so each can be set on its
   * own.
   */
  @NonNull
  public final TextView tvBottomSheetTitle;

  @NonNull
  public final TextView tvBottomSheetDetail;

  @NonNull
  public final TextView tvBottomSheetTextActionNegative;

  @NonNull
  public final TextView tvBottomSheetTextActionPositive;

  /**
   * The media picker's container together with its camera and file rows.
   */
  @NonNull
  public final LinearLayout llPickMedia;

  @NonNull
  public final ImageView ivPickMediaCamera;

  @NonNull
  public final TextView tvPickMediaCamera;

  @NonNull
  public final LinearLayout llPickMediaCamera;

  @NonNull
  public final LinearLayout llPickMediaFile;

  @NonNull
  public final TextView tvPickMediaClose;

  /**
   * The loading cover is a RelativeLayout, matching the lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final LinearLayout llBottomSheetAdditional;

  @NonNull
  public final LinearLayout llToolbarTransparent;

  /**
   * The last required view. Once it is found, every view has been found.
   */
  @NonNull
  public final LinearLayout llStepIndicator;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * It stores the references without checking them.
   */
  private BaseAppBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottomSheet, @NonNull ImageView ivBottomSheetCancel, @NonNull FloatingActionButton fabBottom, @NonNull RelativeLayout rlBottomNavigation, @NonNull ChipNavigationBar bottomNavigation, @NonNull LinearLayout llBottomSheetVoid, @NonNull ImageView ivBottomSheet, @NonNull TextView tvBottomSheetTitle, @NonNull TextView tvBottomSheetDetail, @NonNull TextView tvBottomSheetTextActionNegative, @NonNull TextView tvBottomSheetTextActionPositive, @NonNull LinearLayout llPickMedia, @NonNull ImageView ivPickMediaCamera, @NonNull TextView tvPickMediaCamera, @NonNull LinearLayout llPickMediaCamera, @NonNull LinearLayout llPickMediaFile, @NonNull TextView tvPickMediaClose, @NonNull RelativeLayout rlLoading, @NonNull LinearLayout llBottomSheetAdditional, @NonNull LinearLayout llToolbarTransparent, @NonNull LinearLayout llStepIndicator) {
    this.rootView = rootView;
    this.llBottomSheet = llBottomSheet;
    this.ivBottomSheetCancel = ivBottomSheetCancel;
    this.fabBottom = fabBottom;
    this.rlBottomNavigation = rlBottomNavigation;
    this.bottomNavigation = bottomNavigation;
    this.llBottomSheetVoid = llBottomSheetVoid;
    this.ivBottomSheet = ivBottomSheet;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.tvBottomSheetDetail = tvBottomSheetDetail;
    this.tvBottomSheetTextActionNegative = tvBottomSheetTextActionNegative;
    this.tvBottomSheetTextActionPositive = tvBottomSheetTextActionPositive;
    this.llPickMedia = llPickMedia;
    this.ivPickMediaCamera = ivPickMediaCamera;
    this.tvPickMediaCamera = tvPickMediaCamera;
    this.llPickMediaCamera = llPickMediaCamera;
    this.llPickMediaFile = llPickMediaFile;
    this.tvPickMediaClose = tvPickMediaClose;
    this.rlLoading = rlLoading;
    this.llBottomSheetAdditional = llBottomSheetAdditional;
    this.llToolbarTransparent = llToolbarTransparent;
    this.llStepIndicator = llStepIndicator;
  }

  /**
   * Returns the same root that bind searched, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and the layout's root layout_
   * attributes get no parent LayoutParams.
   */
  @NonNull
  public static BaseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent itself when attachToParent is true.
   */
  @NonNull
  public static BaseAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent builds LayoutParams for it. false makes inflate return the layout's own root,
    // not parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.base_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, and the result never holds a missing view.
   */
  @NonNull
  public static BaseAppBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error can name the view
    // that was missing.
    int id;
    // Any break jumps past the return to the throw. Only finding all views reaches the
    // constructor.
    missingId: {
      id = R.id.ll_bottom_sheet;
      // Each lookup is cast to its field's type where it is assigned, so a view of another class
      // with this id throws ClassCastException, not the missing-id error.
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_cancel;
      ImageView ivBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetCancel == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If ll_bottom_sheet is present but fab_bottom is absent, the
      // message names fab_bottom and no later view is searched.
      id = R.id.fab_bottom;
      FloatingActionButton fabBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_navigation;
      RelativeLayout rlBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // A plain view here would fail the cast to ChipNavigationBar rather than count as missing.
      ChipNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet_void;
      LinearLayout llBottomSheetVoid = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheetVoid == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet;
      ImageView ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_title;
      TextView tvBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_detail;
      TextView tvBottomSheetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetDetail == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_text_action_negative;
      TextView tvBottomSheetTextActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTextActionNegative == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_text_action_positive;
      TextView tvBottomSheetTextActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTextActionPositive == null) {
        break missingId;
      }

      // The picker views are looked up in field order, like the rest.
      id = R.id.ll_pick_media;
      LinearLayout llPickMedia = ViewBindings.findChildViewById(rootView, id);
      if (llPickMedia == null) {
        break missingId;
      }

      id = R.id.iv_pick_media_camera;
      ImageView ivPickMediaCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivPickMediaCamera == null) {
        break missingId;
      }

      id = R.id.tv_pick_media_camera;
      TextView tvPickMediaCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvPickMediaCamera == null) {
        break missingId;
      }

      id = R.id.ll_pick_media_camera;
      LinearLayout llPickMediaCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPickMediaCamera == null) {
        break missingId;
      }

      id = R.id.ll_pick_media_file;
      LinearLayout llPickMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (llPickMediaFile == null) {
        break missingId;
      }

      id = R.id.tv_pick_media_close;
      TextView tvPickMediaClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPickMediaClose == null) {
        break missingId;
      }

      // The loading cover must be a RelativeLayout, because that is how this lookup is typed.
      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet_additional;
      LinearLayout llBottomSheetAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheetAdditional == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_transparent;
      LinearLayout llToolbarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarTransparent == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every required view exists.
      id = R.id.ll_step_indicator;
      LinearLayout llStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llStepIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new BaseAppBinding((RelativeLayout) rootView, llBottomSheet, ivBottomSheetCancel, fabBottom, rlBottomNavigation, bottomNavigation, llBottomSheetVoid, ivBottomSheet, tvBottomSheetTitle, tvBottomSheetDetail, tvBottomSheetTextActionNegative, tvBottomSheetTextActionPositive, llPickMedia, ivPickMediaCamera, tvPickMediaCamera, llPickMediaCamera, llPickMediaFile, tvPickMediaClose, rlLoading, llBottomSheetAdditional, llToolbarTransparent, llStepIndicator);
    }
    // getResourceName gives the full "package:type/entry" name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller ever gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
