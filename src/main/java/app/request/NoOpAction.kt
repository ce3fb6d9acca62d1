/*
 * Lambda action that has no effect when invoked.
 */
package app.request

internal val noOpAction: () -> Unit = {}
