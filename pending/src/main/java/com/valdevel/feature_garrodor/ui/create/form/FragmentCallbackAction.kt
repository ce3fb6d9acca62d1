/*
 * Hands a no-argument callback to whatever needs one; invoking it asks the fragment to pick an
 * attachment for an element.
 */
package com.valdevel.feature_garrodor.ui.create.form

internal class FragmentCallbackAction(private val fragment: CreateMyRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.pickElementAttachment()
    }
}
