/*
 * Binds the home screen's layout, fragment_home, to typed fields. These are a refresh layout that
 * is also the root, four officer text views, a notification image and count text, a loading panel,
 * three menu panels each with its list, a blog list and a not-found panel. inflate builds the tree
 * and hands it to bind. bind looks up the fifteen children by ID, stopping at the first one
 * missing, and only then casts the root. The fields are final and set once, so a binding always
 * refers to the one tree it was made from.
 */
package id.fendador.feature_installer_pemda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_home layout. */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The outermost view returned by getRoot, and the same object as srRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Not searched for: bind takes it from the root itself, so it exists whenever the root is a
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout srRefresh;

  @NonNull
  public final TextView tvOfficerName;

  @NonNull
  public final TextView tvOfficerJob;

  @NonNull
  public final TextView tvOfficerDivision;

  @NonNull
  public final TextView tvOfficerCode;

  @NonNull
  public final ImageView ivNotifNew;

  @NonNull
  public final TextView cbnItemNotificationCount;

  @NonNull
  public final LinearLayout llEmptyLoading;

  /**
   * Holds the view with ID ll_daily_services. The field name does not follow the ID, so search the
   * layout by the ID, not the field.
   */
  @NonNull
  public final LinearLayout layoutMainMenu;

  /**
   * The list with ID rv_daily_service.
   */
  @NonNull
  public final RecyclerView rvMainMenu;

  /**
   * The panel with ID ll_tax_services.
   */
  @NonNull
  public final LinearLayout layoutSecondaryMenu;

  /**
   * The list with ID rv_tax_service.
   */
  @NonNull
  public final RecyclerView rvSecondaryMenu;

  /**
   * The panel with ID ll_gov_services.
   */
  @NonNull
  public final LinearLayout layoutTertiaryMenu;

  /**
   * The list with ID rv_gov_service.
   */
  @NonNull
  public final RecyclerView rvTertiaryMenu;

  @NonNull
  public final RecyclerView rvBlog;

  @NonNull
  public final LinearLayout llBlogNotFound;

  /**
   * Private, so every instance comes from bind, after all fifteen children were found.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srRefresh, @NonNull TextView tvOfficerName, @NonNull TextView tvOfficerJob, @NonNull TextView tvOfficerDivision, @NonNull TextView tvOfficerCode, @NonNull ImageView ivNotifNew, @NonNull TextView cbnItemNotificationCount, @NonNull LinearLayout llEmptyLoading, @NonNull LinearLayout layoutMainMenu, @NonNull RecyclerView rvMainMenu, @NonNull LinearLayout layoutSecondaryMenu, @NonNull RecyclerView rvSecondaryMenu, @NonNull LinearLayout layoutTertiaryMenu, @NonNull RecyclerView rvTertiaryMenu, @NonNull RecyclerView rvBlog, @NonNull LinearLayout llBlogNotFound) {
    this.rootView = rootView;
    this.srRefresh = srRefresh;
    this.tvOfficerName = tvOfficerName;
    this.tvOfficerJob = tvOfficerJob;
    this.tvOfficerDivision = tvOfficerDivision;
    this.tvOfficerCode = tvOfficerCode;
    this.ivNotifNew = ivNotifNew;
    this.cbnItemNotificationCount = cbnItemNotificationCount;
    this.llEmptyLoading = llEmptyLoading;
    this.layoutMainMenu = layoutMainMenu;
    this.rvMainMenu = rvMainMenu;
    this.layoutSecondaryMenu = layoutSecondaryMenu;
    this.rvSecondaryMenu = rvSecondaryMenu;
    this.layoutTertiaryMenu = layoutTertiaryMenu;
    this.rvTertiaryMenu = rvTertiaryMenu;
    this.rvBlog = rvBlog;
    this.llBlogNotFound = llBlogNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, while the parent still supplies layout params for the root. The
    // attach, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, break leaves this block with id holding that child's
    // ID, and the later children are not searched.
    missingId: {
      id = R.id.tv_officer_name;
      TextView tvOfficerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficerName == null) {
        break missingId;
      }

      id = R.id.tv_officer_job;
      TextView tvOfficerJob = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficerJob == null) {
        break missingId;
      }

      id = R.id.tv_officer_division;
      TextView tvOfficerDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficerDivision == null) {
        break missingId;
      }

      id = R.id.tv_officer_code;
      TextView tvOfficerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficerCode == null) {
        break missingId;
      }

      id = R.id.iv_notif_new;
      ImageView ivNotifNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifNew == null) {
        break missingId;
      }

      id = R.id.cbn_item_notification_count;
      TextView cbnItemNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (cbnItemNotificationCount == null) {
        break missingId;
      }

      id = R.id.ll_empty_loading;
      LinearLayout llEmptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLoading == null) {
        break missingId;
      }

      id = R.id.ll_daily_services;
      LinearLayout layoutMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainMenu == null) {
        break missingId;
      }

      id = R.id.rv_daily_service;
      RecyclerView rvMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMainMenu == null) {
        break missingId;
      }

      id = R.id.ll_tax_services;
      LinearLayout layoutSecondaryMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryMenu == null) {
        break missingId;
      }

      id = R.id.rv_tax_service;
      RecyclerView rvSecondaryMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondaryMenu == null) {
        break missingId;
      }

      id = R.id.ll_gov_services;
      LinearLayout layoutTertiaryMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTertiaryMenu == null) {
        break missingId;
      }

      id = R.id.rv_gov_service;
      RecyclerView rvTertiaryMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvTertiaryMenu == null) {
        break missingId;
      }

      // From here the field names match their IDs again.
      id = R.id.rv_blog;
      RecyclerView rvBlog = ViewBindings.findChildViewById(rootView, id);
      if (rvBlog == null) {
        break missingId;
      }

      id = R.id.ll_blog_not_found;
      LinearLayout llBlogNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llBlogNotFound == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException. The one
      // object serves as both the root and srRefresh.
      SwipeRefreshLayout srRefresh = (SwipeRefreshLayout) rootView;
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, srRefresh, tvOfficerName, tvOfficerJob, tvOfficerDivision, tvOfficerCode, ivNotifNew, cbnItemNotificationCount, llEmptyLoading, layoutMainMenu, rvMainMenu, layoutSecondaryMenu, rvSecondaryMenu, layoutTertiaryMenu, rvTertiaryMenu, rvBlog, llBlogNotFound);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
