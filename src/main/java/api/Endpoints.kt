/*
 * A second name in this package for the shared constants object.
 */
package api

typealias Endpoints = app.constants.ApiEndpoints
