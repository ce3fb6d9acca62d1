/*
 * Binds a tax detail screen layout. bind looks up thirty child views under a ScrollView root by
 * resource id, casts each one to its expected widget type, and hands twenty-nine of them to the
 * constructor, which stores them in public final fields for callers to read and fill. bind then
 * sets the private root field, so getRoot has a root only on a binding made by bind. The first id
 * that finds no view stops the lookups, and its resource name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.resource.ResourceIds;

import com.valdevel.component_design.RasioImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with getRoot narrowed to return ScrollView, which Java allows as a
 * covariant override.
 */
public final class TaxDetailBinding implements ViewBinding {
    /**
     * Each view field holds the view bind found for the matching id, so none is null on a binding
     * made by bind. The constructor itself checks nothing.
     */
    public final RasioImageView barcodeImage;
    /**
     * The six layout fields come from the ll_ ids, which bind looks up before any tv_ id, so a
     * missing layout is reported ahead of any missing text view.
     */
    public final LinearLayout qrisLayout;
    public final LinearLayout taxDetailBillNumberLayout;
    public final LinearLayout taxDetailBuildingLayout;
    public final LinearLayout taxDetailOpType2Layout;
    public final LinearLayout taxDetailSurfaceLayout;
    public final LinearLayout taxDetailWpLayout;
    /**
     * The twenty-two text fields follow the tv_ lookups in the same order. The one exception is
     * the service fee view, which bind looks up between the period label and the surface but never
     * stores.
     */
    public final TextView barcodeText;
    public final TextView downloadText;
    public final TextView expiredDateText;
    public final TextView merchantNameText;
    public final TextView nmidText;
    public final TextView printedByText;
    public final TextView reloadText;
    public final TextView taxBillNumberText;
    public final TextView taxDetailAddressText;
    public final TextView taxDetailBillNumberText;
    public final TextView taxDetailBuildingText;
    public final TextView taxDetailMainText;
    public final TextView taxDetailNameText;
    public final TextView taxDetailOpIdText;
    public final TextView taxDetailOpId2Text;
    public final TextView taxDetailOpTypeText;
    public final TextView taxDetailOpType2Text;
    public final TextView taxDetailPenaltyFeeText;
    public final TextView taxDetailPeriodeText;
    public final TextView taxDetailPeriodeLabelText;
    public final TextView taxDetailSurfaceText;
    public final TextView taxDetailTotalPaymentText;
    /**
     * Not final and not a constructor parameter: bind assigns it after construction, so it stays
     * null on a binding built by calling the constructor directly.
     */
    private ScrollView rootView;

    /**
     * Arguments are positional and many share the TextView type. Swapping two in a call still
     * compiles but puts each view in the other's field, so this order must match the call in bind.
     */
    public TaxDetailBinding(RasioImageView barcodeImage,
                            LinearLayout qrisLayout,
                            LinearLayout taxDetailBillNumberLayout,
                            LinearLayout taxDetailBuildingLayout,
                            LinearLayout taxDetailOpType2Layout,
                            LinearLayout taxDetailSurfaceLayout,
                            LinearLayout taxDetailWpLayout,
                            TextView barcodeText,
                            TextView downloadText,
                            TextView expiredDateText,
                            TextView merchantNameText,
                            TextView nmidText,
                            TextView printedByText,
                            TextView reloadText,
                            TextView taxBillNumberText,
                            TextView taxDetailAddressText,
                            TextView taxDetailBillNumberText,
                            TextView taxDetailBuildingText,
                            TextView taxDetailMainText,
                            TextView taxDetailNameText,
                            TextView taxDetailOpIdText,
                            TextView taxDetailOpId2Text,
                            TextView taxDetailOpTypeText,
                            TextView taxDetailOpType2Text,
                            TextView taxDetailPenaltyFeeText,
                            TextView taxDetailPeriodeText,
                            TextView taxDetailPeriodeLabelText,
                            TextView taxDetailSurfaceText,
                            TextView taxDetailTotalPaymentText) {
        // Every view field is final and set only here, and bind sets the root right after, so a
        // binding always points at the views found in one bind call.
        this.barcodeImage = barcodeImage;
        this.qrisLayout = qrisLayout;
        this.taxDetailBillNumberLayout = taxDetailBillNumberLayout;
        this.taxDetailBuildingLayout = taxDetailBuildingLayout;
        this.taxDetailOpType2Layout = taxDetailOpType2Layout;
        this.taxDetailSurfaceLayout = taxDetailSurfaceLayout;
        this.taxDetailWpLayout = taxDetailWpLayout;
        this.barcodeText = barcodeText;
        this.downloadText = downloadText;
        this.expiredDateText = expiredDateText;
        this.merchantNameText = merchantNameText;
        this.nmidText = nmidText;
        this.printedByText = printedByText;
        this.reloadText = reloadText;
        this.taxBillNumberText = taxBillNumberText;
        this.taxDetailAddressText = taxDetailAddressText;
        this.taxDetailBillNumberText = taxDetailBillNumberText;
        this.taxDetailBuildingText = taxDetailBuildingText;
        this.taxDetailMainText = taxDetailMainText;
        this.taxDetailNameText = taxDetailNameText;
        this.taxDetailOpIdText = taxDetailOpIdText;
        this.taxDetailOpId2Text = taxDetailOpId2Text;
        this.taxDetailOpTypeText = taxDetailOpTypeText;
        this.taxDetailOpType2Text = taxDetailOpType2Text;
        this.taxDetailPenaltyFeeText = taxDetailPenaltyFeeText;
        this.taxDetailPeriodeText = taxDetailPeriodeText;
        this.taxDetailPeriodeLabelText = taxDetailPeriodeLabelText;
        this.taxDetailSurfaceText = taxDetailSurfaceText;
        this.taxDetailTotalPaymentText = taxDetailTotalPaymentText;
    }

    /**
     * Returns the field that bind sets after construction, typed as ScrollView so callers need no
     * cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Expects the inflated tax detail layout with a ScrollView root. Returns a fully populated
     * binding, or throws NullPointerException naming the first missing id, or ClassCastException
     * if a found view or the root has another type.
     */
    public static TaxDetailBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Any failed lookup breaks out of this labeled block, skips construction and falls through
        // to the exception below; the return inside is the only normal exit.
        missingId: {
            // Each step sets id before its lookup, which lets the error path report the right
            // name. Casting null is legal, but a found view of another type under this id throws
            // ClassCastException before the null check is reached.
            id = ResourceIds.iv_barcode;
            RasioImageView barcodeImage = (RasioImageView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }

            // The order of these lookups decides which id is reported when several views are
            // missing: the earliest in the sequence wins, and later ones are never checked.
            id = ResourceIds.ll_qris;
            LinearLayout qrisLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (qrisLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_tax_detail_bill_number;
            LinearLayout taxDetailBillNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailBillNumberLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_tax_detail_building;
            LinearLayout taxDetailBuildingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailBuildingLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_tax_detail_op_type2;
            LinearLayout taxDetailOpType2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailOpType2Layout == null) {
                break missingId;
            }

            id = ResourceIds.ll_tax_detail_surface;
            LinearLayout taxDetailSurfaceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailSurfaceLayout == null) {
                break missingId;
            }

            // Example: if the WP row is absent, the first six lookups succeed and this one returns
            // null. id still equals ResourceIds.ll_tax_detail_wp, so the exception carries the
            // fixed prefix followed by that resource's name.
            id = ResourceIds.ll_tax_detail_wp;
            LinearLayout taxDetailWpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailWpLayout == null) {
                break missingId;
            }

            id = ResourceIds.tv_barcode_text;
            TextView barcodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeText == null) {
                break missingId;
            }

            id = ResourceIds.tv_download;
            TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = ResourceIds.tv_expired_date;
            TextView expiredDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expiredDateText == null) {
                break missingId;
            }

            id = ResourceIds.tv_merchant_name;
            TextView merchantNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (merchantNameText == null) {
                break missingId;
            }

            id = ResourceIds.tv_nmid;
            TextView nmidText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nmidText == null) {
                break missingId;
            }

            id = ResourceIds.tv_printed_by;
            TextView printedByText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (printedByText == null) {
                break missingId;
            }

            id = ResourceIds.tv_reload;
            TextView reloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reloadText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_bill_number;
            TextView taxBillNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxBillNumberText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_address;
            TextView taxDetailAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailAddressText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_bill_number;
            TextView taxDetailBillNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailBillNumberText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_building;
            TextView taxDetailBuildingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailBuildingText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_main;
            TextView taxDetailMainText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailMainText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_name;
            TextView taxDetailNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailNameText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_op_id;
            TextView taxDetailOpIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailOpIdText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_op_id2;
            TextView taxDetailOpId2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailOpId2Text == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_op_type;
            TextView taxDetailOpTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailOpTypeText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_op_type2;
            TextView taxDetailOpType2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailOpType2Text == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_penalty_fee;
            TextView taxDetailPenaltyFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailPenaltyFeeText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_periode;
            TextView taxDetailPeriodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailPeriodeText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_periode_label;
            TextView taxDetailPeriodeLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailPeriodeLabelText == null) {
                break missingId;
            }

            // The service fee view must be present but is not kept in the binding.
            id = ResourceIds.tv_tax_detail_service_fee;
            TextView taxDetailServiceFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailServiceFeeText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_surface;
            TextView taxDetailSurfaceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailSurfaceText == null) {
                break missingId;
            }

            id = ResourceIds.tv_tax_detail_total_payment;
            TextView taxDetailTotalPaymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taxDetailTotalPaymentText == null) {
                break missingId;
            }

            // The root view has to be a ScrollView.
            ScrollView scrollView = (ScrollView) rootView;
            // The root cast above comes after all thirty lookups, so a wrong root type shows up
            // only when every child exists, and it throws ClassCastException rather than the
            // missing-view error.
            TaxDetailBinding binding = new TaxDetailBinding(barcodeImage, qrisLayout,
                    taxDetailBillNumberLayout, taxDetailBuildingLayout, taxDetailOpType2Layout,
                    taxDetailSurfaceLayout, taxDetailWpLayout, barcodeText, downloadText,
                    expiredDateText, merchantNameText, nmidText, printedByText, reloadText,
                    taxBillNumberText, taxDetailAddressText, taxDetailBillNumberText,
                    taxDetailBuildingText, taxDetailMainText, taxDetailNameText, taxDetailOpIdText,
                    taxDetailOpId2Text, taxDetailOpTypeText, taxDetailOpType2Text,
                    taxDetailPenaltyFeeText, taxDetailPeriodeText, taxDetailPeriodeLabelText,
                    taxDetailSurfaceText, taxDetailTotalPaymentText);
            // Must run before the return, since getRoot has no other source for the root.
            binding.rootView = scrollView;
            return binding;
        }
        // Reached only through a break, with id holding the failed lookup's id. getResourceName
        // gives the full package:type/entry name, and an id unknown to the resources would make it
        // throw Resources.NotFoundException instead. This local shares the label's name, which
        // Java allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is signalled with NullPointerException; concat appends the
        // resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
