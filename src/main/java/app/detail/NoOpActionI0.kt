/*
 * A shared no-argument callback that returns at once without any effect.
 */
package app.detail

object NoOpActionI0 : () -> Unit { override fun invoke() {} }
