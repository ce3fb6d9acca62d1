/*
 * Gives app.viewutil.ViewStateHelper the name ViewUtils within the viewutil package.
 */
package viewutil

typealias ViewUtils = app.viewutil.ViewStateHelper
