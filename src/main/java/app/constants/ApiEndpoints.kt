package app.constants

/** Constants shared by the screens and the repositories. */
object ApiEndpoints {
    /** Role of the kiosk (anjungan) accounts. */
    const val ROLE_ID_ANJUNGAN = 7
}
