/*
 * Holds one officer record as eleven nullable string properties, each defaulting to null, so an
 * instance can be created empty and filled later.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class PPATOfficerDao(
    var kodePropinsi: String? = null,
    var kodeDati2: String? = null,
    var kodePejabat: String? = null,
    var kodeJenisPejabat: String? = null,
    var namaPejabat: String? = null,
    var alamatPejabat: String? = null,
    var kotaPejabat: String? = null,
    var faksimiliPejabat: String? = null,
    var telpPejabat: String? = null,
    var emailPejabat: String? = null,
    var npwp: String? = null
)
