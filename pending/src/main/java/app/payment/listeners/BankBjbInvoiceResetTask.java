package app.payment.listeners;

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

import kotlin.reflect.KProperty;

/**
 * Runnable with two tasks picked by actionId. 0 reloads the status; any other value resets the
 * invoice view and then reloads the tax payment.
 */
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
                KProperty<Object>[] kPropertyArr = BankBJBInvoiceFragment.delegatedProperties;
                bankBJBInvoiceFragment.loadBankBjbStatus();
                break;
            default:
                int flag = InvoiceConstants.flag;
                KProperty<Object>[] kPropertyArr2 = BankBJBInvoiceFragment.delegatedProperties;
                Runnable runnable = bankBJBInvoiceFragment.pendingRunnable;
                // The pending runnable is removed first, so a queued callback does not run after
                // the reset. Null means none is queued.
                if (runnable != null) {
                    bankBJBInvoiceFragment.pendingHandler.removeCallbacks(runnable);
                }
                bankBJBInvoiceFragment.getBinding().q.setText(null);
                // 8 is View.GONE: hidden, and it takes no layout space.
                bankBJBInvoiceFragment.getBinding().c.setVisibility(8);
                bankBJBInvoiceFragment.getBinding().o.setText(null);
                bankBJBInvoiceFragment.getBinding().s.setText(null);
                bankBJBInvoiceFragment.getBinding().y.setText(null);
                bankBJBInvoiceFragment.getBinding().C.setText(null);
                // Cleared before loadTaxPayment runs, so that call sees null.
                bankBJBInvoiceFragment.qrisDao = null;
                bankBJBInvoiceFragment.loadTaxPayment();
                break;
        }
    }
}
