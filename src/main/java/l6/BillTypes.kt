/*
 * Exposes constants.BillTypes under the l6 package so callers here can import it.
 */
package l6

typealias BillTypes = constants.BillTypes
