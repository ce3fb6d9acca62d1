/*
 * Lists the phone's paired Bluetooth devices so a printer can be picked. Through its companion
 * BluetoothGuard, it also connects to the saved printer address or handles a failed connection. On
 * view setup the fragment checks the Bluetooth permission on Android 12 and later, waiting for the
 * permission result when needed, and then fills the list from the bonded devices. connectOrPrompt
 * reads the saved address, and both failure paths shown here go through showConnectionFailure: a
 * missing address, or a retry coming from ConnectionDialogHandler. There, the request code picks
 * the outcome.
 */
package com.valdevel.component_bluetooth

import app.listeners.DialogActionHandler
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.files.PermissionHelper
import app.listeners.BluetoothDeviceClickListener
import co.id.valdevel.installer_smartgov_lite.R
import app.prefs.PreferenceHelper
import app.resources4.ClickDispatcher
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_bluetooth.databinding.FragmentBluetoothBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment

class SearchBluetoothFragment : BaseAppFragment() {

	private val binding: FragmentBluetoothBinding by FragmentAutoClearedValueBinding(FragmentBluetoothBinding::bind)

	override fun onInitViews() {
		checkPermissionAndLoad()
	}

	/**
	 * On Android 12 (S) and later, the list loads only when requestPermissions returns true;
	 * otherwise loading waits for onRequestPermissionsResult. Older versions load at once.
	 */
	fun checkPermissionAndLoad() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			val permissionHelper = PermissionHelper(context)
			// 135 is the request code matched in onRequestPermissionsResult
			if (permissionHelper.requestPermissions(
					this,
					listOf("bluetooth"),
					135
				)
			) {
				loadBondedDevices()
			}
		} else {
			loadBondedDevices()
		}
	}

	@SuppressLint("MissingPermission")
	fun loadBondedDevices() {
		val listAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
		// Only already bonded devices are listed; this method starts no discovery scan.
		val pairedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
		if (pairedDevices.size > 0) {
			for (device in pairedDevices) {
				// Each row is the device name, a newline, then its hardware address. The click
				// listener gets this same adapter, so it reads rows in this format.
				listAdapter.add(device.name + "\n" + device.address)
			}
			binding.rvBluetooth.adapter = listAdapter
			binding.rvBluetooth.onItemClickListener =
				BluetoothDeviceClickListener(listAdapter, this)
		} else {
			// With no paired devices, the list adapter and click listener are left unset and only
			// a short toast appears.
			Toast.makeText(
				requireContext(),
				getString(R.string.printer_not_pair),
				Toast.LENGTH_SHORT
			).show()
		}
	}

	override fun setupListeners() {
		binding.btnSearch.setOnClickListener(ClickDispatcher(this, ACTION_SEARCH))
	}

	override fun getLayoutId(): Int = R.layout.fragment_bluetooth

	override fun onInitialize() {
	}

	override fun onLoadData() {
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// A granted result for request 135 re-runs the permission check; a denial stops here.
		if (requestCode == 135) {
			val denied = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && denied == 0) {
				checkPermissionAndLoad()
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				checkPermissionAndLoad()
			}
		}
	}

	companion object BluetoothGuard {
		/**
		 * Request codes read by showConnectionFailure: 1 leads to navigation to the search screen,
		 * and 2 falls into the dialog branch.
		 */
		const val ACTION_SEARCH = 1
		const val ACTION_RETRY = 2

		fun connectOrPrompt(
			requestCode: Int,
			fragment: AnjunganFragment,
			callback: (Boolean, BluetoothConnector?, DialogInterface?, Boolean?) -> Unit
		) {
			// TextUtils.isEmpty is true for null or empty, so an unsaved address skips connecting
			// and goes straight to failure handling.
			if (TextUtils.isEmpty(PreferenceHelper.getString2("BLUETOOTHMAC"))) {
				showConnectionFailure(requestCode, fragment, callback)
			} else {
				var connector =
					BluetoothConnector(PreferenceHelper.getString2("BLUETOOTHMAC"))
				// The outcome arrives later through ConnectionDialogHandler, which holds this same
				// connector so it can hand it back on success.
				connector.connect(
					ConnectionDialogHandler(callback, connector, fragment, requestCode)
				)
			}
		}

		fun showConnectionFailure(
			requestCode: Int,
			fragment: Fragment,
			callback: (Boolean, BluetoothConnector?, DialogInterface?, Boolean?) -> Unit
		) {
			// The !! throws if the fragment is not attached to a context at this point.
			val context = fragment.context!!
			Toast.makeText(
				context,
				ValdevelApp.applicationInstance.getString(R.string.text_not_connect_bluetooth),
				Toast.LENGTH_SHORT
			).show()
			// Code 0 only reports failure. ACTION_SEARCH reports failure and then navigates to the
			// search screen using the deep-link URI stored in a string resource. Any other code,
			// for example ACTION_RETRY, shows a dialog.
			if (requestCode == 0) {
				callback.invoke(false, null, null, null)
			} else if (requestCode == SearchBluetoothFragment.ACTION_SEARCH) {
				callback.invoke(false, null, null, null)
				val navUrl =
					ValdevelApp.applicationInstance.getString(R.string.feature_search_bluetooth)
				val request = Uri.parse(navUrl)
				NavHostFragment.findNavController(fragment).navigate(request)
			} else {
				val dialogBuilder = AlertDialog.Builder(context)
				dialogBuilder.setTitle(context.resources.getString(R.string.text_alert))
					.setMessage(context.resources.getString(R.string.text_not_connect_bluetooth))
					.setCancelable(true).setPositiveButton(
						context.resources.getString(R.string.continue_the_process),
						// Goes on without a printer: the callback's last argument is true.
						{ dialog, _ ->
							dialog.dismiss()
							callback.invoke(false, null, dialog, true)
						}
					).setNegativeButton(
						context.resources.getString(R.string.text_search_printer),
						DialogActionHandler(
							0, callback,
							fragment
						)
					)
				val dialog = dialogBuilder.create()
				dialog.setCanceledOnTouchOutside(true)
				dialog.show()
				// This call runs right after show, before the user picks a button, and passes the
				// dialog with a null last argument. A positive press later invokes the callback a
				// second time.
				callback.invoke(false, null, dialog, null)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Set on every start, so the title comes back when the user returns to this screen.
		showActionBarTitle(getString(R.string.text_search_printer))
	}
}
