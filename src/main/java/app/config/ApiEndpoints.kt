/*
 * Re-exports the shared constants object to this package under the same name.
 */
package app.config

typealias ApiEndpoints = app.constants.ApiEndpoints
