package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valdevel.core.ValdevelApp

/** Reads the system's active network: connected when it has internet capability. */
class ConnectivityCheckerImpl : ConnectivityChecker {
    override fun isConnected(): Boolean {
        val manager = ValdevelApp.applicationInstance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
