/*
 * Exposes constants.BillTypes under this package for callers that import it here.
 */
package tax.smartgov.constants

typealias BillTypes = constants.BillTypes
