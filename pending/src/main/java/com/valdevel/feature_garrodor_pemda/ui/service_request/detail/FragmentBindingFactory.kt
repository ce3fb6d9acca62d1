/*
 * Binds an inflated fragment view to TicketDetailBinding, usable wherever a view-to-binding
 * function is expected.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import app.ticket.ui.TicketDetailBinding

/**
 * Creates [TicketDetailBinding] for the host fragment.
 */
internal object FragmentBindingFactory : (View) -> TicketDetailBinding {
    override fun invoke(p1: View): TicketDetailBinding {
        return TicketDetailBinding.bind(p1)
    }
}
