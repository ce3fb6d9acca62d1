/*
 * Lets config code use the app's ApiEndpoints constants under this package.
 */
package config

typealias ApiEndpoints = app.constants.ApiEndpoints
