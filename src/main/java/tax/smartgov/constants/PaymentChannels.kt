/*
 * Exposes constants.PaymentChannels under this package for callers that import it here.
 */
package tax.smartgov.constants

typealias PaymentChannels = constants.PaymentChannels
