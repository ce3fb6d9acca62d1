/*
 * Gives app.files.PermissionHelper the name PermissionUtil within the util package.
 */
package util

typealias PermissionUtil = app.files.PermissionHelper
