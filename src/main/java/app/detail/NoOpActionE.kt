/*
 * A shared no-argument callback whose invoke body is empty, so calls have no effect.
 */
package app.detail

object NoOpActionE : () -> Unit { override fun invoke() {} }
