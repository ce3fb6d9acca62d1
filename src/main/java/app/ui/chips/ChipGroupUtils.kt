/*
 * Gets a ChipGroup child by index, throwing IndexOutOfBoundsException with the index and child
 * count instead of returning null.
 */
package app.ui.chips

import android.view.View
import com.google.android.material.chip.ChipGroup

object ChipGroupUtils {
    @JvmStatic
    fun getChildChecked(group: ChipGroup, index: Int): View =
        group.getChildAt(index)
            ?: throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
}
