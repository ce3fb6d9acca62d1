/*
 * Lets code in u6 use app.constants.ApiEndpoints by its simple name.
 */
package u6

typealias ApiEndpoints = app.constants.ApiEndpoints
