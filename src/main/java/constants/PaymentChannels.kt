/*
 * Gathers the Int payment methods and invoice channels and the String payment statuses that the
 * payment pages compare. Several status names alias one base, so they compare equal. Some statuses
 * are matched by containment rather than by equality.
 */
package constants

/**
 * Payment methods, invoice channels and bill payment statuses of the payment pages. Values that
 * no caller fixes are chosen plainly; the server stand-in sends the same ones.
 */
object PaymentChannels {
    // ---- Payment methods (the payment page's paymentMethod and option ids) ----
    /** No method chosen, or manual payment. */
    const val DEFAULT = 0
    /**
     * With threshold at 0, methods 1, 2 and 3 all lie above it.
     */
    const val VIRTUAL_ACCOUNT_A = 1
    const val VIRTUAL_ACCOUNT_B = 2
    const val QRIS = 3
    /** Methods above this are virtual accounts. */
    const val threshold = DEFAULT

    /** Payment periods containing these need no period confirmation (yearly taxes). */
    const val excludedChannel = "PBB"
    const val excludedChannelAlt = "BPHTB"

    // ---- Invoice channels ----
    /** Channels with their own invoice path segment. */
    const val FORTUNA = 1
    /**
     * FORTUNA and XENDIT are Ints, distinct from the String channel segments below.
     */
    const val XENDIT = 2
    /** The inquiry URL's channel segment per region (chosen names); the default is the legacy one. */
    const val DEFAULT_CHANNEL = "xendit"
    const val REGION_D_CHANNEL = "region-d"
    const val REGION_F_CHANNEL = "region-f"
    const val REGION_G_CHANNEL = "region-g"
    const val REGION_H_CHANNEL = "region-h"
    const val REGION_K_CHANNEL = "region-k"
    const val REGION_L_CHANNEL = "region-l"
    const val REGION_S_CHANNEL = "region-s"

    // ---- Inquiry list response codes that carry no list ----
    const val CODE_EMPTY = "404"
    const val CODE_INVALID = "400"

    // ---- Bill payment status (statusTagihan) ----
    const val UNPAID = "UNPAID"
    const val STATUS_UNPAID = UNPAID
    /** A bill waiting for its payment: the unpaid one. */
    const val STATUS_WAITING = UNPAID
    const val AWAITING_PAYMENT = "AWAITING_PAYMENT"
    const val STATUS_AWAITING = AWAITING_PAYMENT
    const val STATUS_PENDING = "PENDING"
    /** Matched by containment: a pending scan. */
    const val SCAN_PENDING = STATUS_PENDING
    /**
     * "PAID_OFF" contains "PAID", so only an equality test tells PAID_OFF from PAID.
     */
    const val PAID_OFF = "PAID_OFF"
    const val STATUS_PAID_OFF = PAID_OFF
    const val PAID = "PAID"
    const val STATUS_PAID = PAID
    const val EXPIRED = "EXPIRED"
    const val STATUS_EXPIRED = EXPIRED
    const val SETTLED = "SETTLED"
    const val STATUS_SETTLED = SETTLED
}
