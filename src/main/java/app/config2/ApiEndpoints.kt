/*
 * The shared constants object under this package: a second name, not a copy.
 */
package app.config2

typealias ApiEndpoints = app.constants.ApiEndpoints
