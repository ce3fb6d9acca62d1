/*
 * Lets code in this package use app.constants.ApiEndpoints without an import.
 */
package endpoint

typealias ApiEndpoints = app.constants.ApiEndpoints
