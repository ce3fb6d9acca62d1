/*
 * Region entry with an id, name, code and parent id that carries its ticket categories, which are
 * empty by default.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class CategoryByKabKotaDao(
    var id: Int = 0,
    var nama: String? = null,
    var kode: String? = null,
    var parentId: Int = 0,
    var TicketCategories: List<CategoryDao> = arrayListOf(),
)
