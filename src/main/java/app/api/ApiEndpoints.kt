/*
 * The shared constants object, reachable from this package under the same name.
 */
package app.api

typealias ApiEndpoints = app.constants.ApiEndpoints
