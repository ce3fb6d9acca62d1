/*
 * Adapts BluetoothConnector's connect listener to the four-argument callback used by
 * SearchBluetoothFragment.BluetoothGuard. A confirmation reports success and passes the connector
 * back, and a retry falls back to the failure handling for the same request code.
 */
package com.valdevel.component_bluetooth

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment

class ConnectionDialogHandler(
	private val callback: (Boolean, BluetoothConnector?, DialogInterface?, Boolean?) -> Unit,
	private val guard: BluetoothConnector,
	fragment: AnjunganFragment,
	private val requestCode: Int,
) : BluetoothConnector.ConnectListener {

	private val fragment: Fragment = fragment

	override fun onConfirm() {
		callback.invoke(true, guard, null, null)
	}

	override fun onRetry() {
		SearchBluetoothFragment.BluetoothGuard.showConnectionFailure(requestCode, fragment, callback)
	}

}
