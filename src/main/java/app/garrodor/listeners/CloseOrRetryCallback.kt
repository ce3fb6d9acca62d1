/*
 * Reads the shared boolean when invoked, not when built: true navigates back, false reloads
 * service info.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

class CloseOrRetryCallback(
    private val flag: Ref.BooleanRef,
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        if (flag.element) {
            fragment.navigateBack2()
        } else {
            fragment.loadServiceInfo()
        }
    }
}
