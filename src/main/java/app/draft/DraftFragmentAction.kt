/*
 * No-argument callback that reloads the fragment's drafts, passing false to loadDrafts.
 */
package app.draft

import com.valdevel.feature_common.ui.draft.DraftFragment

class DraftFragmentAction(val fragment: DraftFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadDrafts(false)
    }
}
