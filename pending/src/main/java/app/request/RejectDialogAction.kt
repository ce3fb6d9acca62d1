package app.request

import androidx.appcompat.app.AlertDialog
import app.dialog.addNegativeButton
import app.resources.AppStringRes
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class RejectDialogAction(
    val fragment: DetailRequestFragment,
    val action: Int
) : (TicketDomainDao?) -> Unit {
    /**
     * The ticket argument is not read; only the fragment and action decide the text.
     */
    override fun invoke(ticket: TicketDomainDao?) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        // The garrodor-specific text is chosen only when action equals the fragment's garrodorType; any
        // other value gets the reject-or-disposition text.
        val message =
            if (action == fragment.garrodorType) fragment.resources.getString(AppStringRes.alert_reject_by_garrodor_desc) else fragment.resources.getString(
                AppStringRes.alert_reject_or_disposition_desc
            )
        builder.setTitle(fragment.resources.getString(AppStringRes.alert))
        // Dialog parameters are set directly on the builder's params
        val params = builder.a
        params.f = message
        params.m = false
        // The reject button's listener keeps the builder and fragment for use on click.
        builder.b(
            fragment.resources.getString(AppStringRes.do_reject),
            DetailDialogClickListener(builder, fragment, 2)
        )
        builder.addNegativeButton(
            12,
            fragment.resources.getString(AppStringRes.cancel),
            false
        )
    }
}
