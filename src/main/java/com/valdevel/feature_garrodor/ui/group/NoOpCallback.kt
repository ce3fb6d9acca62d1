/*
 * A shared callback with no parameters whose invocation returns Unit and does nothing.
 */
package com.valdevel.feature_garrodor.ui.group

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
