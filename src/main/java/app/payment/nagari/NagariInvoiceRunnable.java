/*
 * Posted work for the invoice screen. Type 0 reloads the invoice. Any other type stops the pending
 * timer callback, blanks the invoice fields, forgets the stored invoice and fetches the tax
 * payment again.
 */
package app.payment.nagari;

import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariInvoiceFragment;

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
                fragment.loadInvoice();
                return;
            default:
                if (fragment.getPendingAction() != null) {
                    // Removing the pending action first keeps an already scheduled run from firing
                    // while the invoice is being cleared.
                    fragment.getTimerHandler().removeCallbacks(fragment.getPendingAction());
                }
                fragment.getBinding().nomorTagihanText.setText((CharSequence) null);
                // 8 is View.GONE, so the bill-number row takes no space until it is shown again.
                fragment.getBinding().billNumberLayout.setVisibility(8);
                fragment.getBinding().merchantNameText.setText((CharSequence) null);
                fragment.getBinding().nmidText.setText((CharSequence) null);
                fragment.getBinding().expiredText.setText((CharSequence) null);
                fragment.getBinding().statusText.setText((CharSequence) null);
                // The stored invoice is cleared before fetchTaxPayment starts, so no earlier
                // invoice remains on the fragment while the new data loads.
                fragment.setInvoice(null);
                fragment.fetchTaxPayment();
                return;
        }
    }
}
