/*
 * A callback object that does nothing when invoked, used as an empty fallback.
 */
package com.valdevel.feature_garrodor.ui.create.services

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
