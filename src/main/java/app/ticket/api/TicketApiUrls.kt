/*
 * Gathers the ticket feature's endpoint URLs, shared constants and small request helpers. Most
 * endpoint URLs join a path to ApiAccess.ticketApiBase() once, when the object is first
 * initialized, while baseUrl reads the base again on every access. The two ticket-category URLs
 * take their base from a stored preference instead, with a fixed fallback. The helpers wrap text,
 * numbers and files as OkHttp request bodies or multipart parts, and reformatDate converts a date
 * string between two patterns.
 */
package app.ticket.api

import android.text.TextUtils
import app.prefs.PreferenceHelper
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TicketApiUrls {
      /**
       * reformatDate uses this locale for both parsing and formatting, so month names such as
       * those in dateFormatLong are read and written in Indonesian.
       */
      val defaultLocale = Locale("id", "ID")

      /** The ticket API's base, read on each use. */
      val baseUrl: String get() = ApiAccess.ticketApiBase()

      /**
       * This URL and the ones after it are evaluated once at object initialization, so they keep
       * the base returned then, unlike baseUrl. ticketDetailUrl ends with a slash so that an id
       * can be appended.
       */
      val createTicketUrl = ApiAccess.ticketApiBase() + "tickets/create"
      val cancelTicketUrl = ApiAccess.ticketApiBase() + "tickets/cancel"
      val myTicketsUrl = ApiAccess.ticketApiBase() + "tickets/permohonan-saya"
      val listTicketsUrl = ApiAccess.ticketApiBase() + "tickets/daftar-permohonan"
      val responseUrl = ApiAccess.ticketApiBase() + "tickets/response"
      val forwardUrl = ApiAccess.ticketApiBase() + "tickets/forward"
      val dispositionCategoriesUrl = ApiAccess.ticketApiBase() + "tickets/disposition/categories"
      val ticketDetailUrl = ApiAccess.ticketApiBase() + "tickets/detail/"
      val approveUrl = ApiAccess.ticketApiBase() + "tickets/approve"
      val rejectUrl = ApiAccess.ticketApiBase() + "tickets/reject"
      val createCommentUrl = ApiAccess.ticketApiBase() + "comments/create"
      val citizenNotificationsUrl = ApiAccess.ticketApiBase() + "notifications/citizen"
      val officerNotificationsUrl = ApiAccess.ticketApiBase() + "notifications/pegawai"
      val markNotificationReadByIdUrl = ApiAccess.ticketApiBase() + "notifications/read/byid"
      val markNotificationsReadUrl = ApiAccess.ticketApiBase() + "notifications/read"
      val citizenTicketUrl = ApiAccess.ticketApiBase() + "tickets/get-ticket-citizen"
      val ticketHistoriesUrl = ApiAccess.ticketApiBase() + "tickets/histories"
      val barcodeDecryptUrl = ApiAccess.ticketApiBase() + "barcode/decrypt"
      val checkInUrl = ApiAccess.ticketApiBase() + "barcode/antrian-check-in"
      val ticketCountsUrl = ApiAccess.ticketApiBase() + "tickets/counts"
      val pauseUrl = ApiAccess.ticketApiBase() + "tickets/pause"
      val dinasUrl = ApiAccess.ticketApiBase() + "dinas"
      val sendTndBogorUrl = ApiAccess.ticketApiBase() + "tickets/send-tnd-bogor"
      /**
       * Built on ApiAccess.mainApiBase() rather than ApiAccess.ticketApiBase(), like the holiday calendar URL below.
       */
      val currentDateSchedulesUrl = ApiAccess.mainApiBase() + "antrian/current-date-schedules"
      val holidayCalendarUrl = ApiAccess.mainApiBase() + "configurations/kalender/hari-libur-by-ticket-category"
      val trackingTicketsUrl = ApiAccess.ticketApiBase()+"tracking/tickets"

      const val statusPending = 1
      const val statusActive = 1
      const val statusDone = 1
      const val statusRejected = 2

      const val roleCitizen = 1
      const val roleOfficer = 2
      const val roleAdmin = 4
      const val roleGuest = 1

      const val dateFormatLong = "dd MMMM yyyy"
      const val dateFormatIso = "yyyy-MM-dd"
      const val timeFormatShort = "HH:mm"
      const val timeFormatLong = "HH:mm:ss"

      const val emptyServiceMessage = "Tidak ada pelayanan"
      /**
       * Sends the number as its decimal text, so 42 becomes a text/plain body holding "42".
       */
      fun textRequestBody(value: Int): RequestBody = textRequestBodyOf(value.toString())

    /**
     * Builds base + "citizen/kabupatenkota/" + id + "/ticket-categories", so id 7 gives a tail of
     * citizen/kabupatenkota/7/ticket-categories. The base is the stored preference, read on every
     * call, and the fallback below applies only when that value is null or empty.
     */
    fun ticketCategoriesUrl(idKabKota: Int): String {
        val url = StringBuilder()

        var urlTargetSmartGovernment =
            PreferenceHelper.getString2("URL_TARGET_SMARTGOV_LITE")

        if (TextUtils.isEmpty(urlTargetSmartGovernment)) {
            // the build flavor ("prod") is compared with each environment
            if ("prod" == "dev") {
                urlTargetSmartGovernment = "https://test-ticket-api.example/"
            } else if ("prod" == "demo") {
                urlTargetSmartGovernment = "https://demo.api.lite.example/"
            } else {
                urlTargetSmartGovernment = "https://ticket-api.example/"
            }
        }

        url.append(urlTargetSmartGovernment)
            .append("citizen/kabupatenkota/")
            .append(idKabKota)
            .append("/ticket-categories")

        return url.toString()
    }

    /**
     * Uses the same base lookup and fallback as ticketCategoriesUrl; category 12 gives a tail of
     * ticket-categories/12/ticket-attachment-configuration-form-builder.
     */
    fun ticketAttachmentFormUrl(ticketCategoryId: Int): String {
        val url = StringBuilder()

        var urlTargetSmartGovernment =
            PreferenceHelper.getString2("URL_TARGET_SMARTGOV_LITE")

        if (TextUtils.isEmpty(urlTargetSmartGovernment)) {
            // the build flavor ("prod") is compared with each environment
            if ("prod" == "dev") {
                urlTargetSmartGovernment = "https://test-ticket-api.example/"
            } else if ("prod" == "demo") {
                urlTargetSmartGovernment = "https://demo.api.lite.example/"
            } else {
                urlTargetSmartGovernment = "https://ticket-api.example/"
            }
        }

        url.append(urlTargetSmartGovernment)
            .append("ticket-categories/")
            .append(ticketCategoryId)
            .append("/ticket-attachment-configuration-form-builder")

        return url.toString()
    }

    /**
     * textRequestBody also goes through this, so text fields and number fields are sent with the
     * same text/plain media type.
     */
    fun textRequestBodyOf(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

      /**
       * Returns null when any of the three arguments is empty. Otherwise it parses date with
       * dateFormatFrom and formats the result with dateFormatTo, both in defaultLocale.
       */
      fun reformatDate(date: String, dateFormatFrom: String, dateFormatTo: String): String? {
            if (TextUtils.isEmpty(date)
                || TextUtils.isEmpty(dateFormatFrom) || TextUtils.isEmpty(dateFormatTo)
            ) return null

            val formatSource = SimpleDateFormat(dateFormatFrom, defaultLocale)
            // Starts as the input, so if parsing fails the caller gets the original date string
            // back rather than null.
            var formatedDate = date

            try {
                  formatedDate = formatSource.parse(date)
                    .let { SimpleDateFormat(dateFormatTo, defaultLocale).format(it) }
            } catch (e: ParseException) {
                  // The parse failure is only printed, and the method still returns normally.
                  e.printStackTrace()
            }

            return formatedDate
      }

      const val pageSize = 1

      const val searchTicketPrefix = "SEARCH_TICKET_"

      const val filterAll = 1
      const val filterOpen = 2
      const val sortAsc = 1
      const val sortDesc = 2

      const val tabHome = 1
      const val tabList = 2
      const val tabDetail = 3

      const val viewGrid = 1
      const val viewList = 2
      /** A queue day open for tickets: the one the form chose (QueueDayLoader), drawn green. */
      const val QUEUE_DAY_OPEN = viewList
      /** A session open for tickets of its date (QueueSessionAdapter's available session). */
      const val QUEUE_BY_DATE = tabList
      const val layoutDefault = 1
      const val channelOne = "1"
      const val channelTwo = "2"
      const val retryCount = 1

      /**
       * Returns null for an empty path. Otherwise the part carries fieldName, the file's own name
       * (its last path segment) as the filename, and the multipart/form-data media type.
       */
      fun filePart(fieldName: String, filePath: String): MultipartBody.Part? {
            if (TextUtils.isEmpty(filePath) || filePath == "") return null

            val file = File(filePath)
            val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData(fieldName, file.name, fileBody)
      }

      const val mediaDataMessage = "terdapat data media"

      const val showEmptyDescriptionKey = "SHOW_EMPTY_DESCRIPTION_FUCTION"
}
