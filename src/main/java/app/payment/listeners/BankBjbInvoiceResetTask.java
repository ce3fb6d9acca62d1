/*
 * Runs one of two jobs on a QRIS invoice fragment, chosen by the int given at construction: 0
 * reloads the bank status, and any other value clears the shown invoice and then reloads the tax
 * payment.
 */
package app.payment.listeners;

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

public final class BankBjbInvoiceResetTask implements Runnable {

    // Selects which task this runnable performs.
    public final int actionId;
    public final BankBJBInvoiceFragment fragment;

    public BankBjbInvoiceResetTask(BankBJBInvoiceFragment bankBJBInvoiceFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = bankBJBInvoiceFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        BankBJBInvoiceFragment bankBJBInvoiceFragment = this.fragment;
        switch (actionId) {
            case 0:
                bankBJBInvoiceFragment.loadBankBjbStatus();
                break;
            default:
                // The pending runnable is taken off its handler first so it can't fire after the
                // reset; when none is set there is nothing to remove.
                Runnable runnable = bankBJBInvoiceFragment.getPendingRunnable();
                if (runnable != null) {
                    bankBJBInvoiceFragment.getPendingHandler().removeCallbacks(runnable);
                }
                bankBJBInvoiceFragment.getBinding().nomorTagihanText.setText(null);
                // 8 is View.GONE, so the bill number row is hidden, not just emptied.
                bankBJBInvoiceFragment.getBinding().billNumberLayout.setVisibility(8);
                bankBJBInvoiceFragment.getBinding().merchantNameText.setText(null);
                bankBJBInvoiceFragment.getBinding().nmidText.setText(null);
                bankBJBInvoiceFragment.getBinding().expiredText.setText(null);
                bankBJBInvoiceFragment.getBinding().statusText.setText(null);
                // The stored QRIS object is cleared before loadTaxPayment runs.
                bankBJBInvoiceFragment.setQrisDao(null);
                bankBJBInvoiceFragment.loadTaxPayment();
                break;
        }
    }
}
