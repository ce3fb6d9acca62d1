package app.norvolor.invoice;

import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment;

import kotlin.reflect.KProperty;

/**
 * Action 0 starts observing the QRIS invoice. Any other value resets the shown invoice and
 * requests a new payment.
 */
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
                KProperty<Object>[] properties = NorvoLorInvoiceFragment.bindingProperties;
                norvoLorInvoiceFragment.observeQrisInvoice();
                break;
            default:
                int classInit = InvoiceConstants.classInit;
                KProperty<Object>[] properties2 = NorvoLorInvoiceFragment.bindingProperties;
                // clears the shown invoice and requests a new payment
                Runnable runnable = norvoLorInvoiceFragment.pendingRunnable;
                // The pending callback is removed first so it cannot fire after the invoice below
                // has been cleared.
                if (runnable != null) {
                    norvoLorInvoiceFragment.pendingHandler.removeCallbacks(runnable);
                }
                norvoLorInvoiceFragment.getBinding43().billNumberText.setText((CharSequence) null);
                // Visibility 8 is View.GONE, so the QRIS area takes no space until a new invoice
                // is shown.
                norvoLorInvoiceFragment.getBinding43().qrisLayout.setVisibility(8);
                norvoLorInvoiceFragment.getBinding43().amountText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding43().merchantText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding43().expiredText.setText((CharSequence) null);
                norvoLorInvoiceFragment.getBinding43().statusText.setText((CharSequence) null);
                // The stored invoice is dropped before the request, so the new payment starts with
                // no invoice set.
                norvoLorInvoiceFragment.qrisInvoice = null;
                norvoLorInvoiceFragment.requestTaxPayment();
                break;
        }
    }
}
