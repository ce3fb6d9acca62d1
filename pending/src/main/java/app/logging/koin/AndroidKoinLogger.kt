/*
 * Sends Koin's log messages to Android Logcat under one fixed tag and drops any message below the
 * configured level.
 */
package app.logging.koin

import android.util.Log

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger(level: Level = Level.INFO) : Logger(level) {
    private companion object {
        const val TAG = "[Koin]"
    }

    override fun log(msg: String, level: Level) {
        // Koin levels compare by enum order, so with the default INFO, DEBUG messages are skipped.
        if (this.level <= level) {
            when (level) {
                Level.DEBUG -> Log.d(TAG, msg)
                Level.INFO -> Log.i(TAG, msg)
                else -> Log.e(TAG, msg)
            }
        }
    }
}
