/*
 * A do-nothing callback, passed by ShowDefaultValueHandler to the media viewer.
 */
package app.detail

object NoOpActionF0 : () -> Unit { override fun invoke() {} }
