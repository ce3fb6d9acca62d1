package app.domain.status

import app.constants.ApiEndpoints

/** The status of a day's operation hours. */
object OperationStatus {
    /** The service is open that day. */
    const val OPEN = ApiEndpoints.STATUS_OPEN
}
