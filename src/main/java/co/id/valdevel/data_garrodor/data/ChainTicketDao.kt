/*
 * Bundles a chain transaction id with its categories and history entries.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * Both lists default to empty.
 */
@Keep
data class ChainTicketDao(
    var ChainTrxId : Int = 0,
    var CategoryChain : List<ChainCategoryDao> = mutableListOf(),
    var ChainTicketHistory : List<ChainTicketHistoryDao> = mutableListOf()
)
