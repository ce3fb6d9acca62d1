/*
 * Mutable record of one picked location: lat and lng default to 0.0, while key and the place
 * fields default to null.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class LocationResultDomainDao(
    var key: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var placeId: String? = null,
    var placeName: String? = null,
)
