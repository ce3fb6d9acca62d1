/*
 * Lets config code use constants.BillTypes under this package.
 */
package config

typealias BillTypes = constants.BillTypes
