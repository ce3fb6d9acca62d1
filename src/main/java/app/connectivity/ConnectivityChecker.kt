/*
 * Gives this package the connectivity package's checker under the same name.
 */
package app.connectivity

typealias ConnectivityChecker = connectivity.ConnectivityChecker
