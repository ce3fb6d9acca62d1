package app.payment.nagari;

import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariInvoiceFragment;

/**
 * Timer step for the Nagari invoice screen, chosen by type.
 */
public final class NagariInvoiceRunnable implements java.lang.Runnable {
    // 0 refreshes the remaining payment time, any other value resets the invoice and reloads it
    public final int type;
    public final NagariInvoiceFragment fragment;

    public NagariInvoiceRunnable(NagariInvoiceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                fragment.fetchRemainingPaymentTime();
                return;
            default:
                // The pending timer callback is stopped first, so the countdown cannot touch the
                // invoice while it is being cleared.
                if (fragment.pendingAction != null) {
                    fragment.timerHandler.removeCallbacks(fragment.pendingAction);
                }
                fragment.getBinding().invoiceNumberText.setText((CharSequence) null);
                // 8 is View.GONE, which hides the content and frees its layout space.
                fragment.getBinding().invoiceContent.setVisibility(8);
                fragment.getBinding().invoiceAmountText.setText((CharSequence) null);
                fragment.getBinding().invoiceDateText.setText((CharSequence) null);
                fragment.getBinding().invoiceStatusText.setText((CharSequence) null);
                fragment.getBinding().invoiceNoteText.setText((CharSequence) null);
                // The invoice is cleared before fetchTaxPayment, so the reload starts from an
                // empty state.
                fragment.invoice = null;
                fragment.fetchTaxPayment();
                return;
        }
    }
}
