/*
 * Validates the typed NIK on click. Only when it passes does the listener store the value on the
 * payment fragment and call downloadEspptPdf.
 */
package ui.payment.actions

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import taxres.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

class NikInputClickListener(
    view: View,
    private val editText: EditText,
    private val fragment: BasePaymentFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) {
            ValdevelApp.helpMe(view.context, view)
        }
        // The error is cleared first, so a stale error disappears once the input becomes valid.
        editText.setError(null)
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(fragment.getString(AppStringRes.mandatory))
        } else if (editText.getText().length < 16) {
            editText.setError(fragment.getString(AppStringRes.nik_invalid))
        } else {
            fragment.nik = editText.getText().toString()
            fragment.downloadEspptPdf()
        }
    }
}
