/*
 * Shows an untitled guide tooltip on the kelurahan input, stores its handle in fragment.loader,
 * and hands showGuideTooltip a BlockPickerAction as its callback.
 */
package welnevan.callbacks

import app.files.GuideTooltipHelper
import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class KelurahanPickerAction(private val fragment: WelneVanFragment): () -> Unit {
    override fun invoke() {
        fragment.loader = GuideTooltipHelper.showGuideTooltip(
            fragment.binding22.kelurahanInput,
            null,
            fragment.getString(AppStringRes.input_kelurahan),
            BlockPickerAction(fragment)
        )
    }
}
