/*
 * Holds the role, flag, category and day-name values that the kiosk and service screens read.
 */
package constants

import app.constants.ApiEndpoints

/**
 * Example for dayNames: Calendar.MONDAY is 2, so index 2 - 1 = 1 gives "Senin".
 */
object AppConstants {
    /** The kiosk screen needs this role: the kiosk accounts' role. */
    const val ROLE_OFFICER = ApiEndpoints.ROLE_ID_ANJUNGAN

    /** A yes value of the service's operational status flag. */
    const val FLAG_YES = 1

    /** CategoryDomainDao.type of a public service (chosen). */
    const val CATEGORY_TYPE_PUBLIC = 1

    /** Day names by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    @JvmField
    val dayNames = arrayOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")
}
