/*
 * Implements ConnectivityChecker by querying the system through NetworkUtils.
 */
package connectivity

import app.files.NetworkUtils
import com.valdevel.core.ValdevelApp

/** Reads the system's active network: connected when there is one and it is connected. */
class ConnectivityCheckerImpl : ConnectivityChecker {
    /**
     * The answer is not cached: each call queries the network state again.
     */
    override fun isConnected(): Boolean = NetworkUtils.isConnected(ValdevelApp.applicationInstance)
}
