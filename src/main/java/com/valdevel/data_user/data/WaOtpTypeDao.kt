/*
 * Holds an integer type, defaulting to 0, and an optional description.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class WaOtpTypeDao(
        var type: Int = 0,
        var desc: String? = null)
