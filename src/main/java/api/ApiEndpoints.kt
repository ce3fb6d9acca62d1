/*
 * Lets callers in this package use the shared constants object under its own name.
 */
package api

typealias ApiEndpoints = app.constants.ApiEndpoints
