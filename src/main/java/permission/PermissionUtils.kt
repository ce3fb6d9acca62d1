/*
 * A second name, PermissionUtils, for the same app.files.PermissionHelper type.
 */
package permission

typealias PermissionUtils = app.files.PermissionHelper
