/*
 * Holds a flow's current step, its first or last flags, and the actions it permits.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * Shrinkers must not strip or rename these fields.
 */
@Keep
data class DetailFlowDao(
    var TanggungJawabIds: String? = null,
    var CurrentPosition: Int = 0,
    var NameCurrentStep: String? = null,
    var CurrentFlowDetailId: Int = 0,
    var IsLastFlow: Boolean = false,
    var IsFirstFlow: Boolean = false,
    var CanRevisi: Boolean = false,
    var CanReject: Boolean = false,
    var CanApprove: Boolean = false,
    var CanSign: Boolean = false
)
