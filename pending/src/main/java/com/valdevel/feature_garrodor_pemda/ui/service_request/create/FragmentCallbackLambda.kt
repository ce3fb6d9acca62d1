/*
 * Wraps the fragment's downloadAttachment call in a no-argument callback.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

fun FragmentCallbackLambda(fragment: CreateRequestFragment) : (() -> Unit) = {
    fragment.downloadAttachment()
}
