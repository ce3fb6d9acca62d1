/*
 * Holds attachment settings: a list of allowed file type codes, plus nullable size, orientation,
 * rasio and camera values.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class AttachmentAdditionalConfigDomainDao(
    var typeFile: ArrayList<Int> = arrayListOf(),
    var maxSize: Int? = null,
    var orientation: Int? = null,
    var rasio: Int? = null,
    var cameraOnlyForMobile: Int? = null,
)
