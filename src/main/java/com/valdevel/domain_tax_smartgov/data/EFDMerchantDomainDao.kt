/*
 * A merchant record with tax_id, nama and alamat strings, all nullable.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class EFDMerchantDomainDao(
    var tax_id: String? = null,
    var nama: String? = null,
    var alamat: String? = null
)
