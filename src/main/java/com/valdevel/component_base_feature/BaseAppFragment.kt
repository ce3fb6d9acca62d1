package com.valdevel.component_base_feature

import android.net.Uri

/**
 * Base of the app's screens hosted by BaseAppActivity.
 */
abstract class BaseAppFragment : BaseFragment() {

    /** Opens the destination that declares the deep link; saveNavPath keeps it as the current page. */
    fun navigateTo(saveNavPath: Boolean, uri: Uri) {
        navigateToUri(saveNavPath, uri)
    }
}
