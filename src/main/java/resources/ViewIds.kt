/*
 * Exposes app.res.ViewId as ViewIds for callers in the resources package.
 */
package resources

typealias ViewIds = app.res.ViewId
