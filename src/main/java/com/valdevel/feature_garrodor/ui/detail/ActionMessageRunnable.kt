/*
 * Runnable that checks an incoming message and decides which part of the detail fragment to
 * refresh. It uses case-insensitive substring matches against the current ticket number and
 * localized string resources.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.res.ids.StringRes

class ActionMessageRunnable(private val message: String, private val fragment: DetailMyRequestFragment) : Runnable {
    override fun run() {
        try {
            // A message that names this ticket refreshes comments if it also mentions the comment
            // string, and otherwise refreshes the cancel action. A null ticket makes !! throw, and
            // the catch swallows it.
            if (message.contains("${fragment.ticket!!.ticketNumber}", true)) {
                if (message.contains(fragment.getString(StringRes.comment), true)) {
                    fragment.setupCommentUi()
                } else {
                    fragment.refreshActionCancel()
                }
            } else {
                // For other messages, a finished sptpd report and pbb services each trigger
                // refreshActionCancel, so a message matching both refreshes twice.
                if (message.contains(fragment.getString(StringRes.sptpd_report), true) &&
                    message.contains(fragment.getString(StringRes.done), true)
                ) {
                    fragment.refreshActionCancel()
                }
                if (message.contains(fragment.getString(StringRes.pbb_services), true)) {
                    fragment.refreshActionCancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
