/*
 * Holds typed references to the verification detail screen's views: the object and taxpayer text
 * fields, the document list, the status spinner with its reason input, and the save button. bind
 * looks every view up with findViewById and passes the results straight to the private
 * constructor. The lookups must follow the constructor's parameter order for each assignment to
 * land on the right field. Two extra fields are set from parameters already stored, giving the
 * reason views a second name.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_detail_verifopwp layout: a report user's object, contact, files and the verifier's decision (extraField and extraFieldLabel are the rejection reason). */
public final class FragmentDetailVerifopwpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvOpName;

  @NonNull
  public final TextView tvOpType;

  @NonNull
  public final TextView tvNopd;

  @NonNull
  public final TextView tvNpwpd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final Spinner spStatus;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final EditText etRejectReason;

  @NonNull
  public final Button btnSave;

  /** The rejection reason under the names the status spinner's listener uses. */
  @NonNull
  public final EditText extraField;

  /**
   * extraFieldLabel is the same TextView as tvRejectReason, just as extraField is etRejectReason.
   * Setting visibility or text through either name changes one view.
   */
  @NonNull
  public final TextView extraFieldLabel;

  private FragmentDetailVerifopwpBinding(@NonNull ScrollView rootView, @NonNull TextView tvOpName, @NonNull TextView tvOpType, @NonNull TextView tvNopd, @NonNull TextView tvNpwpd, @NonNull TextView tvName, @NonNull TextView tvEmail, @NonNull TextView tvPhoneNumber, @NonNull RecyclerView rvDocument, @NonNull TextView tvStatus, @NonNull Spinner spStatus, @NonNull TextView tvRejectReason, @NonNull EditText etRejectReason, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.tvOpName = tvOpName;
    this.tvOpType = tvOpType;
    this.tvNopd = tvNopd;
    this.tvNpwpd = tvNpwpd;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.tvPhoneNumber = tvPhoneNumber;
    this.rvDocument = rvDocument;
    this.tvStatus = tvStatus;
    this.spStatus = spStatus;
    this.tvRejectReason = tvRejectReason;
    this.etRejectReason = etRejectReason;
    this.btnSave = btnSave;
    // Both aliases are assigned from the constructor's own parameters, so each alias never points
    // at a different view than its source field.
    this.extraField = etRejectReason;
    this.extraFieldLabel = tvRejectReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailVerifopwpBinding bind(@NonNull View rootView) {
    // The cast requires the root to be a ScrollView, or ClassCastException is thrown. findViewById
    // also checks the root itself. The arguments are evaluated left to right in constructor order;
    // for example, the eleventh lookup, tv_reject_reason, becomes both tvRejectReason and
    // extraFieldLabel.
    return new FragmentDetailVerifopwpBinding((ScrollView) rootView,
        rootView.findViewById(R.id.tv_op_name),
        rootView.findViewById(R.id.tv_op_type),
        rootView.findViewById(R.id.tv_nopd),
        rootView.findViewById(R.id.tv_npwpd),
        rootView.findViewById(R.id.tv_name),
        rootView.findViewById(R.id.tv_email),
        rootView.findViewById(R.id.tv_phone_number),
        rootView.findViewById(R.id.rv_document),
        rootView.findViewById(R.id.tv_status),
        rootView.findViewById(R.id.sp_status),
        rootView.findViewById(R.id.tv_reject_reason),
        rootView.findViewById(R.id.et_reject_reason),
        rootView.findViewById(R.id.btn_save));
  }
}
