/*
 * Links a ticket category to its kabupaten/kota and OPD ids, names and Position.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * Every field has a default.
 */
@Keep
data class ChainCategoryDao(
    var TicketCategoryId : Int = 0,
    var kabupatenKotaId : Int = 0,
    var OpdKabupatenKotaId : Int = 0,
    var CategoryName : String? = null,
    var OpdName : String? = null,
    var Description : String? = null,
    var Position : Int = 0
)
