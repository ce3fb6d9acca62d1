/*
 * Exposes constants.PaymentChannels under the payment package for callers importing it here.
 */
package payment

typealias PaymentChannels = constants.PaymentChannels
