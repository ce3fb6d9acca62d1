/*
 * A named bill group in which datas holds rows, each a list of BillDomainDao, next to an optional
 * BigDecimal total.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Nothing here derives total from datas, so each one must be set on its own.
 */
@Keep
data class GroupBillDomainDao(
    var id: String? = null,
    var name: String? = null,
    var datas: ArrayList<List<BillDomainDao>> = arrayListOf(),
    var total: BigDecimal? = null
)
