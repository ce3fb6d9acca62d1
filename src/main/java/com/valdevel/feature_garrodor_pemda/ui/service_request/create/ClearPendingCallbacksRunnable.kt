package com.valdevel.feature_garrodor_pemda.ui.service_request.create

class ClearPendingCallbacksRunnable(val fragment: CreateRequestFragment) :
    Runnable {
    /**
     * Cancels a queued element change, if any, then loads the area options either way.
     */
    override fun run() {
        // Cancel any queued element change before continuing
        fragment.elementChangeRunnable?.let { elementRunnable ->
            fragment.elementHandler.removeCallbacks(elementRunnable)
        }
        fragment.loadChainDropdown()
    }
}
