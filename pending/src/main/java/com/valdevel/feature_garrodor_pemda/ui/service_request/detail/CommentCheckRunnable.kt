/*
 * Checks a message string against the fragment's current ticket and, when it names that ticket,
 * shows either the comment view or the reply view.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.res.ids.StringRes

/**
 * Shows the comment or the reply when the message mentions the shown ticket.
 */
internal class CommentCheckRunnable(
    private val s: String, private val fragment: DetailRequestFragment
) : Runnable {

    override fun run() {
        try {
            // The ticket number is turned into text and matched case-insensitively anywhere in s;
            // without a match nothing is shown.
            if (s.contains(
                    "${fragment.ticket.getTicketNumber()}", true
                )
            ) {
                if (s.contains(
                        fragment.getString(StringRes.comment), true
                    )
                ) {
                    fragment.showComment()
                } else {
                    fragment.showReply()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
