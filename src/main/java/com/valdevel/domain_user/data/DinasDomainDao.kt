/*
 * Maps a record whose JSON keys are capitalised onto Kotlin properties through Gson's
 * SerializedName names.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-arg constructor, and id stays 0 when the
 * Id key is absent.
 */
@Keep
data class DinasDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Code") var code: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Description") var description: String? = null,
)
