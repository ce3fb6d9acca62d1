/*
 * Lets constants code use the app's ApiEndpoints under this package.
 */
package constants

typealias ApiEndpoints = app.constants.ApiEndpoints
