/*
 * Shows a guide tooltip on the block input, but only while the block layout is visible; the
 * tooltip's handle replaces fragment.loader and NoOpAction is its callback.
 */
package welnevan.callbacks

import android.view.View
import app.files.GuideTooltipHelper
import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class BlockPickerAction(private val fragment: WelneVanFragment): () -> Unit {
    override fun invoke() {
        if (fragment.binding22.blockLayout.visibility == View.VISIBLE) {
            fragment.loader = GuideTooltipHelper.showGuideTooltip(
                fragment.binding22.blockInput,
                fragment.getString(AppStringRes.input_block),
                fragment.getString(AppStringRes.block_desc),
                NoOpAction
            )
        }
    }
}
