/*
 * Binds the layout_videocall layout to typed fields: a ConstraintLayout root and nine views below
 * it, namely two ConstraintLayout panels, three Buttons, a WebView, an animation view and two
 * TextViews. A screen either calls inflate, which builds the tree and passes its root to bind, or
 * calls bind on a root it already has. bind searches the root's children for each ID in the same
 * order as the fields. The binding exists only when all nine are found; otherwise a
 * NullPointerException names the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the layout_videocall layout. */
public final class LayoutVideocallBinding implements ViewBinding {
  /**
   * The outermost view, handed out by getRoot. Unlike the nine children, it is cast rather than
   * searched for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFullscreenIncomingCall;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final Button btnPickup;

  @NonNull
  public final ConstraintLayout clIncall;

  @NonNull
  public final WebView wvJitsi;

  @NonNull
  public final LottieAnimationView lvLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final Button btnSwitchCamera;

  /**
   * Private, so a binding is made only by bind, after every lookup has succeeded.
   */
  private LayoutVideocallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFullscreenIncomingCall, @NonNull Button btnReject, @NonNull Button btnPickup, @NonNull ConstraintLayout clIncall, @NonNull WebView wvJitsi, @NonNull LottieAnimationView lvLoading, @NonNull TextView tvLoading, @NonNull TextView tvCalling, @NonNull Button btnSwitchCamera) {
    this.rootView = rootView;
    this.clFullscreenIncomingCall = clFullscreenIncomingCall;
    this.btnReject = btnReject;
    this.btnPickup = btnPickup;
    this.clIncall = clIncall;
    this.wvJitsi = wvJitsi;
    this.lvLoading = lvLoading;
    this.tvLoading = tvLoading;
    this.tvCalling = tvCalling;
    this.btnSwitchCamera = btnSwitchCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideocallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideocallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that the view is
    // added once, by the branch below.
    View root = inflater.inflate(R.layout.layout_videocall, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideocallBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that ID, and the lookups after
    // it are skipped.
    missingId: {
      id = R.id.cl_fullscreen_incoming_call;
      ConstraintLayout clFullscreenIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (clFullscreenIncomingCall == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      Button btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.cl_incall;
      ConstraintLayout clIncall = ViewBindings.findChildViewById(rootView, id);
      if (clIncall == null) {
        break missingId;
      }

      id = R.id.wv_jitsi;
      WebView wvJitsi = ViewBindings.findChildViewById(rootView, id);
      if (wvJitsi == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LottieAnimationView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_calling;
      TextView tvCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvCalling == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      Button btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutVideocallBinding((ConstraintLayout) rootView, clFullscreenIncomingCall, btnReject, btnPickup, clIncall, wvJitsi, lvLoading, tvLoading, tvCalling, btnSwitchCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
