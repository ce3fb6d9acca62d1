/*
 * Lets callers in this package reach app.files.PermissionHelper by the same name.
 */
package permission

typealias PermissionHelper = app.files.PermissionHelper
