/*
 * Lets this package use the constants package's ApiEndpoints under the same name.
 */
package app.remote

typealias ApiEndpoints = app.constants.ApiEndpoints
