/*
 * Resets the activity UI and then navigates along action_report_to_verif. The bundle holds the
 * displayed NOPD and the fragment's kotaKabupatenId, keyed by the pass_data and pass_id strings.
 */
package app.solmedor.report

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.resource.AppStringRes
import app.resource.ResourceIds
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

internal class NavigateToVerifAction(
    private val fragment: SolmeDorReportFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.resetActivityUi()
        val key = fragment.getString(AppStringRes.pass_data)
        val nopdPrefix = ValdevelApp.applicationInstance.getString(
            AppStringRes.nopd
        ) + ": "
        // The label prefix is removed from the shown text; e.g. if the nopd string is "NOPD" and
        // the view shows "NOPD: 123", the bundle value becomes "123".
        val value = fragment.binding.taxObjectLayout.tvTaxNopd.text.toString().replace(nopdPrefix, "", false)
        val key2 = fragment.getString(AppStringRes.pass_id)
        val value2 = fragment.kotaKabupatenId
        val bundle = bundleOf(Pair(key, value), Pair(key2, value2))
        // Navigation is skipped when the fragment has no view, but resetActivityUi above has
        // already run by then.
        if (fragment.view != null) {
            NavHostFragment.findNavController(fragment).navigate(ResourceIds.action_report_to_verif, bundle, null)
        }
    }
}
