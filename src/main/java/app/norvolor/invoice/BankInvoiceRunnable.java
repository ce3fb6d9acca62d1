/*
 * Runs one of two jobs on a NorvoLorInvoiceFragment, chosen by the action code. 0 starts observing
 * the QRIS invoice. Any other value clears the displayed invoice, drops the held invoice and
 * requests a new tax payment.
 */
package app.norvolor.invoice;

import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment;


public final class BankInvoiceRunnable implements Runnable {
    public final int action;
    public final NorvoLorInvoiceFragment fragment;

    public BankInvoiceRunnable(NorvoLorInvoiceFragment norvoLorInvoiceFragment, int i) {
        this.action = i;
        this.fragment = norvoLorInvoiceFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        NorvoLorInvoiceFragment norvoLorInvoiceFragment = this.fragment;
        switch (i) {
            case 0:
                norvoLorInvoiceFragment.observeQrisInvoice();
                break;
            default:
                // clears the shown invoice and requests a new payment
                Runnable runnable = norvoLorInvoiceFragment.getPendingRunnable();
                // A pending callback on the fragment's handler is removed first, so it does not
                // run after the reset.
                if (runnable != null) {
                    norvoLorInvoiceFragment.getPendingHandler().removeCallbacks(runnable);
                }
                norvoLorInvoiceFragment.getBinding().nomorTagihanText.setText((CharSequence) null);
                // 8 is View.GONE, which hides the bill number row.
                norvoLorInvoiceFragment.getBinding().billNumberLayout.setVisibility(8);
                norvoLorInvoiceFragment.getBinding().merchantNameText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding().nmidText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding().expiredText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding().statusText.setText((CharSequence) null);
                // The invoice is set to null before requestTaxPayment, so the new request starts
                // with no invoice held.
                norvoLorInvoiceFragment.setQrisInvoice(null);
                norvoLorInvoiceFragment.requestTaxPayment();
                break;
        }
    }
}
