/*
 * A callback that passes its fixed position to the fragment's upload click handler when invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class SelectPositionCallback(
    private val fragment: CreateMyRequestFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.onUploadClick(position)
    }
}
