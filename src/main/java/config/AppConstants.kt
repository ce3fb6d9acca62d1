/*
 * Lets config code use constants.AppConstants under this package.
 */
package config

typealias AppConstants = constants.AppConstants
