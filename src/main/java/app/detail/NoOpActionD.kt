/*
 * A shared no-argument callback that does nothing when it is invoked.
 */
package app.detail

object NoOpActionD : () -> Unit { override fun invoke() {} }
