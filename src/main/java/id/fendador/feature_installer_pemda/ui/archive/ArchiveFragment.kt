/*
 * Shows the inherited draft screen and, on each start, titles its action bar with the draft
 * string.
 */
package id.fendador.feature_installer_pemda.ui.archive

import installerres.AppStringRes
import com.valdevel.feature_common.ui.draft.DraftFragment

class ArchiveFragment : DraftFragment() {

    override fun onStart() {
        super.onStart()
        val title = getString(AppStringRes.draft)
        showActionBarTitle(title, null, 0)
    }
}
