/*
 * Posted to run later. Any action other than 2 does nothing, and a spinner that is still null is
 * skipped by the safe call.
 */
package runnables

import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

/** Selects position in the outbox category chooser's creator spinner (action 2), once it shows. */
class SpinnerPositionRunnable(private val position: Int, private val action: Int, private val fragment: MyRequestFragment) : Runnable {
    override fun run() {
        if (action == 2) fragment.sortSpinner?.setSelection(position)
    }
}
