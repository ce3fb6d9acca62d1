package connectivity

import android.content.Context
import android.net.ConnectivityManager
import com.valdevel.core.ValdevelApp

/** Reads the system's active network: connected when there is one and it is connected. */
class ConnectivityCheckerImpl : ConnectivityChecker {
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val manager = ValdevelApp.applicationInstance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
