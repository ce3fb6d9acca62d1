package errors

/** Reads the meaning of the server's error messages. */
object ErrorMessages {
    /** Whether the message says the service is closed now (outside its operational hours). */
    fun isOperationalHourError(message: String?): Boolean =
        message != null && message.contains("jam operasional", ignoreCase = true)
}
