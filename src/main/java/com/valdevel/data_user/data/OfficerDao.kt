/*
 * Mutable record with integer ids, nullable text fields, a nullable nested GalteTecDao and an
 * integer status that defaults to 0.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class OfficerDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var nip: String? = null,
    var nama: String? = null,
    var email: String? = null,
    var description: String? = null,
    var detailsPegawais: GalteTecDao? = null,
    var status: Int = 0,)
