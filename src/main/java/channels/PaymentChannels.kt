/*
 * Alias letting this package refer to the shared PaymentChannels constants.
 */
package channels

typealias PaymentChannels = constants.PaymentChannels
