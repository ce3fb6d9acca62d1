/*
 * A kiosk variant of the request form: when a ticket is created for a category with a positive
 * registration type, it prints a queue slip on a paired Bluetooth printer, shows the ticket's QR
 * code in the host activity's bottom sheet, and schedules an automatic return. The companion's
 * createTicketQrCode builds the QR payload, once at 250 pixels for the slip and once at 500 for
 * the screen. onRequestCreated replaces the pending return on the shared main-thread handler, and
 * onDestroyView cancels it. Once ticketCreated is set, back navigation opens the kiosk deep link,
 * and onStart sends away a session user who lacks the officer role.
 */
package com.valdevel.feature_garrodor_pemda.ui.anjungan

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View

import app.ticket.api.TicketApiUrls

import base.OpenUrlClickListener
import base.RestrictedClickListener

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao

import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_bluetooth.BluetoothConnector
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_user.data.UserRoleDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor_pemda.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import config.AppConstants

import app.prefs.PreferenceHelper

import qrcode.QrCodeGenerator

import app.session.UserSession

import app.files.DateUtils

import java.io.IOException
import java.util.Calendar

class AnjunganCreateRequestFragment : CreateMyRequestFragment() {

    /**
     * Bound to the main looper, so the delayed handleBack runs on the UI thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * The single pending auto-return, kept so that a later request or the destruction of the view
     * can remove it before it fires.
     */
    var dismissRunnable: Runnable? = null

    companion object {

        /**
         * Starting value for alignMode in printTicket.
         */
        const val INITIAL_INDEX = 0

        /**
         * Builds the URL of the ticket's citizen detail page from the stored target host, or from
         * a built-in host when none is stored. It then encodes the URL and renders it as a square
         * QR bitmap of size by size pixels. For ticketId 42 the encoded URL is the host followed
         * by citizen/pelayanan-detail/42.
         */
        @JvmStatic
        fun createTicketQrCode(ticketId: Int, size: Int): Bitmap {
            // Fallback host depends on the build flavor
            var targetFendadorUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_URL")
            // TextUtils.isEmpty treats both a missing and a blank preference as unset, so either
            // one takes the fallback.
            if (TextUtils.isEmpty(targetFendadorUrl)) {
                targetFendadorUrl = if ("prod" == "dev") "https://test.portal.example/" else
                if ("prod" == "demo") "https://demo.portal.example/" else "https://portal.example/"
            }
            // The path is appended with no separator, so a stored host must end with a slash.
            val data = "${targetFendadorUrl}citizen/pelayanan-detail/$ticketId"

            // Payload is Base64-encoded twice and then reversed
            val base64Encode1 = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP).toString()
            val base64Encode2 =
                Base64.encodeToString(base64Encode1.toByteArray(), Base64.NO_WRAP).toString()

            // A scanner that reads this code gets the reversed text, and must reverse it and
            // decode Base64 twice to recover the URL.
            return QrCodeGenerator()
                .generate(
                    StringBuilder(base64Encode2).reverse().toString(),
                    size,
                    size
                )
        }

    }

    /**
     * Sets ticketCreated first, so back navigation switches to the kiosk deep link whichever
     * branch runs. Categories with a positive registration type get a printed slip and the
     * on-screen QR. Other categories go to the base handling. In every case handleBack is
     * scheduled at the end.
     */
    override fun onRequestCreated(dao: CreateTicketDomainDao) {
        val ticketUrl = TicketApiUrls.createTicketUrl
        val categoryId = getCreateViewModel().category.value?.jenisPendaftaranLayanan ?: 0
        // Default delay of 60 seconds before the screen returns by itself; printTicket lowers it
        // to 20 seconds.
        var timeoutDurationMillis = 60000L
        ticketCreated = true
        // A null category or a missing registration type yields 0 and goes to the base handling.
        if (categoryId > 0) {
            val macAddress = PreferenceHelper.getString("BLUETOOTHMAC")
            // Printing is attempted only when a printer MAC is stored; the on-screen QR is shown
            // either way.
            if (macAddress != null) {
                val connector = BluetoothConnector(macAddress)

                // printTicket writes the slip, and its calls run in the order the lines come out
                // on paper.
                connector.connect(object : BluetoothConnector.ConnectListener {
                    override fun printTicket() {
                        timeoutDurationMillis = 20000L
                        var alignMode = INITIAL_INDEX
                        // printText receives 1 for the service name and the queue code, and 0 for
                        // the labels and the other lines.
                        connector.printText(1, serviceName)
                        connector.printNewLine()
                        connector.printText(0, getString(R.string.queue_number))
                        connector.printText(1, dao.kodeAntrian)
                        connector.printNewLine()
                        // The outer catch covers failures while building the QR, so the rest of
                        // the slip still prints without the code; the inner catch covers failed
                        // writes to the socket stream.
                        try {
                            val bitmap = createTicketQrCode(dao.ticketId, 250)
                            try {
                                connector.outputStream.write(BluetoothConnector.bitmapToBytes(bitmap))
                                // 0xA is a line feed, which ends the image line.
                                connector.outputStream.write(0xA)
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                            }
                        } catch (ex: Exception) {
                            try {
                                ex.printStackTrace()
                            } catch (ex1: Exception) {
                                ex1.printStackTrace()
                            }
                        }
                        // Both selections come from the form's view model, and either may be null,
                        // in which case its line is skipped.
                        val queueDays = getCreateViewModel().selectedQueueDay
                        val queueSession = getCreateViewModel().selectedQueueSession
                        var checkInDate = false
                        val dateFormatter = queueDays?.fullDate
                        if (queueDays != null && dateFormatter != null) {
                            // checkInDate is true only when the selected day equals today in
                            // yyyy-MM-dd. The slip then shows the check-in message instead of the
                            // four lines telling the user to scan at the kiosk.
                            checkInDate =
                                DateUtils.formatNow("yyyy-MM-dd") == dateFormatter
                            var dayName = ""
                            try {
                                // Parses yyyy-MM-dd by hand to find the weekday. A leading zero is
                                // stripped, so month "03" becomes "3", and Calendar.MONTH gets 2
                                // because months count from zero.
                                val dateSplit = dateFormatter.split("-")
                                val cal = Calendar.getInstance()
                                var month = dateSplit[1]
                                month = if (month.first().toString() == "0") month.substring(1, 2) else month
                                var day = dateSplit[2]
                                day = if (day.first().toString() == "0") day.substring(1, 2) else day
                                cal[Calendar.DAY_OF_MONTH] = day.toInt()
                                cal[Calendar.MONTH] = month.toInt() - 1
                                cal[Calendar.YEAR] = dateSplit[0].toInt()
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0
                                // of dayNames is used for Sunday.
                                val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
                                dayName = AppConstants.dayNames[dayOfWeek - 1] + ","
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            connector.printText(
                                0,
                                dayName + DateUtils.convertDateFormat(
                                    dateFormatter, "yyyy-MM-dd",
                                    "dd MMM yyyy"
                                )
                            )
                        }
                        // Prints the session's start and end hours followed by its time zone.
                        queueSession?.let {
                            connector.printText(
                                0,
                                "${it.jamMulai} - ${it.jamSelesai} ${it.zonaWaktu}"
                            )
                            connector.printNewLine()
                        }
                        if (checkInDate) {
                            connector.printText(0, getString(R.string.checkin_success_desc))
                        } else {
                            connector.printText(0, getString(R.string.please_scan_to_anjungan_1))
                            connector.printText(0, getString(R.string.please_scan_to_anjungan_2))
                            connector.printText(0, getString(R.string.please_scan_to_anjungan_3))
                            connector.printText(0, getString(R.string.please_scan_to_anjungan_4))
                        }
                        connector.printNewLine()
                        connector.printNewLine()
                        connector.printNewLine()
                        // Release the printer connection once the ticket is printed
                        if (connector.socket != null) {
                            try {
                                connector.outputStream.close()
                                connector.socket?.close()
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                            }
                            // Cleared even when closing threw, so the connector no longer holds
                            // the socket.
                            connector.socket = null
                        }
                    }

                    override fun onPrintFinished() {

                    }
                })
            }
            // The larger 500-pixel code for the screen, built from the same payload as the printed
            // one.
            val qrBitmap = createTicketQrCode(dao.ticketId, 500)
            val title = getString(R.string.register_success)


            val message = getString(R.string.your_queue_information, dao.kodeAntrian)
            // The bottom sheet belongs to the host activity's binding, so nothing is shown when
            // the fragment sits in another activity.
            if (activity is BaseAppActivity) {
                (activity as? BaseAppActivity)?.apply {
                    val binding = getBinding()
                    resetViews()
                    binding.llBottomSheet.visibility = View.VISIBLE
                    binding.llBottomSheetVoid.visibility = View.VISIBLE
                    binding.ivBottomSheet.setImageBitmap(qrBitmap)
                    binding.tvBottomSheetTitle.text = title
                    binding.tvBottomSheetDetail.text = message

                    val urlWeb: String? = null
                    if (!TextUtils.isEmpty(urlWeb)) {
                        binding.tvBottomSheetTextActionPositive.visibility = View.VISIBLE
                        binding.tvBottomSheetTextActionPositive.text = urlWeb
                        binding.tvBottomSheetTextActionPositive.tag =
                            "${getString(R.string.bottomsheet)} $urlWeb"
                        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
                        binding.tvBottomSheetTextActionPositive.text = urlWeb
                        binding.tvBottomSheetTextActionPositive.setOnClickListener(
                            OpenUrlClickListener(binding.tvBottomSheetTextActionPositive, this)
                        )
                    }

                    val getMessage = "" + message

                    if (getMessage == getString(R.string.error_message_ticket_restricted)) {
                        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
                        binding.tvBottomSheetTextActionPositive.setOnClickListener(
                            RestrictedClickListener(binding.tvBottomSheetTextActionPositive)
                        )
                    }
                    if (getMessage == getString(R.string.error_message_ticket_restricted)) {
                        binding.ivBottomSheet.setImageResource(R.drawable.img_action_restricted)
                        binding.tvBottomSheetTitle.setText(getString(R.string.sorry))
                    }

                    // Expanding the sheet shows the QR, title and queue message just filled in.
                    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        } else {
            super.onRequestCreated(dao)
        }

        // Removing the previous runnable first keeps only one pending return when onRequestCreated
        // runs more than once.
        dismissRunnable?.let { uiHandler.removeCallbacks(it) }
        dismissRunnable = Runnable {
            handleBack()
        }
        // The delay is read here, so it is 20 seconds only if printTicket has already run by this
        // point, and 60 seconds otherwise.
        uiHandler.postDelayed(dismissRunnable!!, timeoutDurationMillis)
    }

    /** The system back: after a ticket is issued it leaves as navigateBack does, not to the citizen's detail of it. */
    override fun onBackAction() = if (ticketCreated) navigateBack() else super.onBackAction()

    /**
     * After a ticket is issued, opens the deep link named by the feature_garrodor_anjungan string;
     * the view check skips this once the view is gone.
     */
    override fun navigateBack() {
        if (ticketCreated) {
            view?.let { navigateDeepLink(true, Uri.parse(getString(R.string.feature_garrodor_anjungan))) }
        } else {
            // handleBack is navigateBack itself here, so the plain leaving is the base's.
            super.navigateBack()
        }
    }

    override fun onDestroyView() {

        // Cancels the pending return, so handleBack does not fire after the view has been
        // destroyed.
        if (dismissRunnable != null) {
            uiHandler.removeCallbacks(dismissRunnable!!)
        }

        super.onDestroyView()
    }

    /**
     * Loads the session user on every start; empty session data or a parse failure counts as no
     * user.
     */
    override fun onStart() {
        super.onStart()

        val user = try {
            val userDataString: String? = UserSession.loadUserData()

            if (!TextUtils.isEmpty(userDataString)) {
                ValdevelApp.jsonHelper.parse(
                    UserDomainDao::class.java,
                    userDataString
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // With no user the screen stays open; a user whose roles contain no entry with id
        // ROLE_OFFICER is sent back at once.
        if (user != null) {
            val userRole: UserRoleDomainDao? = user.roles?.findLast { it.id == AppConstants.ROLE_OFFICER }
            if (userRole == null) {
                handleBack()

                return
            }
        }
    }

}
