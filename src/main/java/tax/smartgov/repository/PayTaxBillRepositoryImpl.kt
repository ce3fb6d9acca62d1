/*
 * Sends tax-payment requests to a remote API and turns each reply into a Result: it creates an
 * invoice for one inquiry, lists inquiries for a taxpayer, and fetches a single inquiry together
 * with its manual payment method. Every method builds its URL from the stored
 * URL_TARGET_FENDADOR_API preference or a flavor default, then adds JSON headers from USER_TOKEN.
 * It calls TaxInvoiceApi inside fetchFromNetwork. A successful body is serialized with Gson and
 * parsed again as BaseApiDao to test its data, message and errors fields, then mapped through
 * DomainMapper. Error replies are reduced to user-facing messages, and a 401 resets preferences.
 * findInquiry chains two calls through one local variable, and the second call runs only when the
 * first one produced an inquiry.
 */
package tax.smartgov.repository

import app.area.AreaUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.module.FeatureModules
import app.connectivity.ConnectivityChecker
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.tax.api.TaxInvoiceApi
import app.aldevik.InvoiceService
import com.valdevel.component_base_domain.HttpError
import result.Result
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import config.BuildConfig
import com.valdevel.data_tax_smartgov.data.CheckPaymentMethodDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.ApiAccess
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.component.inject
import tax.smartgov.constants.BillTypes
import tax.smartgov.constants.PaymentChannels

/**
 * Holds no mutable state of its own. Every request goes through the injected api. The base URL and
 * token are read again from PreferenceHelper on each call, so a preference changed between calls
 * takes effect on the next request.
 */
class PayTaxBillRepositoryImpl(
    private val api: TaxInvoiceApi
) : BaseRepository(), InvoiceService {

    /**
     * Resolved from koin on first access, not at construction. Only findInquiry consults it, so
     * findInvoice and listInquiries send their requests without a connectivity check.
     */
    private val connectivity: ConnectivityChecker by lazy { koin.get<ConnectivityChecker>() }

    /**
     * Creates a payment invoice for one inquiry on the given channel. The JSON body is filled from
     * the inquiry, the session user and a signature before the channel is checked. The
     * createInvoice reply is then mapped to InvoiceDomainDao or to a Failure that carries a
     * message meant for display.
     */
    override suspend fun findInvoice(
        clientId: Int,
        inquiry: InquiryDomainDao,
        channel: Int
    ): Result<InvoiceDomainDao> {
        // The keys are the field names of the request body, so renaming one changes what the
        // server receives. With the org.json put used here, a null inquiry value removes its key
        // instead of writing a JSON null.
        val jsonObj = JSONObject()
        jsonObj.put("nomorTagihan", inquiry.nomorTagihan)
        jsonObj.put("denda", inquiry.denda)
        jsonObj.put("totalTagihan", inquiry.totalTagihan)
        jsonObj.put("angsuranKe", inquiry.angsuranKe)
        jsonObj.put("pembayaranKe", inquiry.pembayaranKe)
        jsonObj.put("tanggalJatuhTempo", inquiry.tanggalJatuhTempo)
        jsonObj.put("totalServiceCharge", inquiry.totalServiceCharge)
        jsonObj.put("totalTagihanNetto", inquiry.totalTagihanNetto)
        // The session user is read only to fill payerEmail. An empty stored string, absent data or
        // a Gson parse error all give null; the exception is printed, not rethrown, so invoice
        // creation goes on without an email.
        val userData = try {
            val userJson = UserSession.loadUserData()
            if (!userJson.isNullOrEmpty()) {
                ValdevelApp.gson.fromJson(
                    userJson,
                    UserDomainDao::class.java
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // When userData or its email is null, put drops the key, so the body then has no
        // payerEmail entry at all.
        jsonObj.put("payerEmail", userData?.email)
        jsonObj.put("description", "Invoice ${inquiry.nomorTagihan}")
        jsonObj.put("successRedirectUrl", "")
        jsonObj.put("failureRedirectUrl", "")
        // The signature is computed from the bill number as text and the total amount. Through ""
        // + a null nomorTagihan becomes the text null, and a null totalTagihan is signed as
        // BigDecimal.ZERO, so a signature is produced even for incomplete inquiries.
        jsonObj.put(
            "signature", computeSignature(
                "" + inquiry.nomorTagihan,
                inquiry.totalTagihan ?: java.math.BigDecimal.ZERO
            )
        )
        // Only the FORTUNA and XENDIT constants map to a path segment. Any other channel value
        // gives null, and the method stops before a request is made.
        val paymentChannel = when (channel) {
            PaymentChannels.FORTUNA -> "fortuna"
            PaymentChannels.XENDIT -> "xendit"
            else -> null
        }
        // This early exit returns Result.Loading with the no-internet message on the cache store's
        // dispatcher. That is the same value findInquiry gives when the device is offline.
        if (paymentChannel.isNullOrEmpty()) {
            return withContext(
                getCacheStore().dispatcher
            ) {
                Result.Loading(ErrorMessages.getNoInternetMessage())
            }
        }
        // The body is serialized once, outside fetchFromNetwork, so its JSON text is fixed before
        // the network block runs.
        val bodyRequest: RequestBody =
            jsonObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return fetchFromNetwork {
            // The stored URL_TARGET_FENDADOR_API preference wins. Only when it is empty does the
            // build flavor choose the base, with every flavor other than dev and demo using the
            // last address. The base must end with a slash, because the path is appended without
            // one.
            val url = StringBuilder()
                .append(
                    PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                        .ifEmpty {
                            when (BuildConfig.FLAVOR) {
                                "dev" -> "https://testapi.tax-portal.example/"
                                "demo" -> "https://demo.api.tax-portal.example/"
                                else -> "https://api.tax-portal.example/"
                            }
                        }
                ).append("taxpayer/payment/invoice/client-id/")
                .append(clientId)
                .append("/bill-number/")
                .append(inquiry.nomorTagihan)
                .append("/channel/")
                .append(paymentChannel)
                .toString()
            // USER_TOKEN is read again on every call rather than kept, so a token saved between
            // calls is used by the next request.
            val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
            // createInvoice runs before the try below. An exception thrown by the call itself is
            // therefore not mapped by that try's catch; only the response handling is.
            val rs =
                api.createInvoice(
                    url,
                    headers,
                    bodyRequest
                )
            // The response is mapped in this order: a successful non-null body, then a failed
            // status with an error body, and everything else falls to the default failure after
            // the if-chain.
            try {
                // A successful status with a null body matches neither this branch nor the
                // !isSuccessful branch, so it ends at the default failure further down.
                if (rs.isSuccessful() && rs.body() != null) {
                    val rsObj = rs.body()
                    try {
                        // The body is serialized and parsed again as BaseApiDao only to read the
                        // shared data and message fields, whatever concrete type createInvoice
                        // returned. On success it is the original rsObj that gets mapped.
                        val jsonStr = ValdevelApp.gson.toJson(rsObj)
                        val rsData = ValdevelApp.gson.fromJson(jsonStr, BaseApiDao::class.java)
                        if (rsData != null) {
                            if (rsData.data != null) {
                                // rsObj must implement DomainMapper and map to InvoiceDomainDao.
                                // If either cast fails, the ClassCastException is caught by the
                                // inner catch and becomes the default failure.
                                return@fetchFromNetwork Result.Success((rsObj as DomainMapper<*>).mapToDomainModel() as InvoiceDomainDao)
                            } else {
                                // When there is no data, a message containing this exact text,
                                // matched case-sensitively, is reported as data-not-found instead
                                // of being shown.
                                if (("" + rsData.message)
                                        .contains("SmartGov Tax Property Web-API return an invalid response", false)
                                ) {
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                ErrorMessages.getDataNotFoundMessage()
                                            )
                                        )
                                    )
                                }
                                // Otherwise the server message is shown. A null or empty message,
                                // or one containing java (case-sensitive), is replaced by the
                                // default. For example, Bill already paid passes through
                                // unchanged, while NullPointerException in Foo.java becomes the
                                // default message.
                                var rsMessageError = rsData.message
                                rsMessageError =
                                    if (rsMessageError.isNullOrEmpty()) ErrorMessages.getDefaultErrorMessage()
                                    else if (rsMessageError!!.contains("java"))
                                        ErrorMessages.getDefaultErrorMessage() else rsMessageError
                                return@fetchFromNetwork Result.Failure(HttpError(Throwable(rsMessageError)))
                            }
                        }
                        // Reached only when Gson yields null for BaseApiDao.
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    } catch (e: Exception) {
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    }
                } else if (!rs.isSuccessful()) {
                    // A failed status without an error body does nothing here and falls through to
                    // the default failure after the if-chain.
                    when (rs.errorBody()) {
                        null -> {}
                        else -> {
                            // The HttpError is built from the status line text and the status code
                            // only. The content of the error body is never read in this method,
                            // only tested for null.
                            val error = HttpError(
                                Throwable(
                                    rs.message(),
                                ),
                                rs.code()
                            )
                            // On 401 the two PreferenceHelper calls run in this order, and the
                            // user gets the not-logged-in message whatever the status text was.
                            if (error.errorCode == 401) {
                                PreferenceHelper.migrateLegacyPrefs()
                                PreferenceHelper.clearDefaultPrefs()
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getNotLoggedInMessage()
                                        )
                                    )
                                )
                            }
                            // errorJson is the Gson form of the HttpError built above. The checks
                            // below therefore search text derived from rs.message() and the code,
                            // not the server's error body.
                            val errorJson = ValdevelApp.gson.toJson(error)
                            var errorMessage = ErrorMessages.getDefaultErrorMessage()
                            // The same marker text as on the success path, found case-sensitively
                            // anywhere in the serialized error, maps to data-not-found.
                            if (("" + errorJson).contains("SmartGov Tax Property Web-API return an invalid response", false)) {
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getDataNotFoundMessage()
                                        )
                                    )
                                )
                            } else {
                                // BaseErrorResponseDao is read back from errorJson to reach
                                // throwable.detailMessage. When that is null or empty, or parsing
                                // throws, errorMessage keeps the default set above.
                                try {
                                    val rsData =
                                        ValdevelApp.gson.fromJson(errorJson, BaseErrorResponseDao::class.java)
                                    if (rsData.throwable != null) {
                                        if (!rsData.throwable!!.detailMessage.isNullOrEmpty()) {
                                            val errorMessageResponse: String = "" + rsData.throwable!!.detailMessage
                                            // A detail message mentioning .exception or .java,
                                            // ignoring case, is treated as internal and replaced
                                            // by the default. For example, Timeout is kept, but
                                            // Crash at Foo.JAVA:12 becomes the default message.
                                            errorMessage =
                                                if (errorMessageResponse.isEmpty() ||
                                                    errorMessageResponse.contains(".exception", true) ||
                                                    errorMessageResponse.contains(".java", true)
                                                )
                                                    ErrorMessages.getDefaultErrorMessage()
                                                else
                                                    errorMessageResponse
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            return@fetchFromNetwork Result.Failure(
                                HttpError(
                                    Throwable(
                                        errorMessage
                                    )
                                )
                            )
                        }
                    }
                }
                // Catch-all for the cases the branches above do not return from: a success with a
                // null body, and a failure with a null error body.
                return@fetchFromNetwork Result.Failure(
                    HttpError(
                        Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (ex: Exception) {
                // Exception messages pass the same filter: text containing .exception or .java,
                // ignoring case, becomes the default. A null message is tested as the text null,
                // matches neither, and so the Failure carries a Throwable whose message is null.
                val exMessage = ex.message
                return@fetchFromNetwork Result.Failure(
                    HttpError(
                        Throwable(
                            if (("" + exMessage).contains(".exception", true) ||
                                ("" + exMessage).contains(".java", true))
                                ErrorMessages.getDefaultErrorMessage() else exMessage
                        )
                    )
                )
            }
        }
    }

    /**
     * Lists the inquiries for a taxpayer identifier. The URL is fixed before fetchFromNetwork runs
     * and depends on billType and on the v2 inquiry module. The reply becomes a list of
     * InquiryDomainDao or a Failure, and no connectivity check is made first.
     */
    override suspend fun listInquiries(
        billType: Int,
        clientId: Int,
        npwpd: String
    ): Result<List<InquiryDomainDao>> {
        // Three URL shapes are possible. NOP_INQUIRY_TYPE uses the nop path with the xendit
        // channel. Any other billType uses the v2 kabupaten-kota npwpd path when V2_INQUIRY_MODULE
        // is enabled, and the npwpd path with the xendit channel otherwise. The npwpd argument
        // fills the nop segment in the first shape.
        val url = when (billType) {
            BillTypes.NOP_INQUIRY_TYPE -> {
                StringBuilder()
                    .append(
                        PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                            .ifEmpty {
                                when (BuildConfig.FLAVOR) {
                                    "dev" -> "https://testapi.tax-portal.example/"
                                    "demo" -> "https://demo.api.tax-portal.example/"
                                    else -> "https://api.tax-portal.example/"
                                }
                            }
                    ).append("taxpayer/payment/inquiry/client-id/")
                        .append(clientId)
                        .append("/nop/")
                        .append(npwpd)
                        .append("/channel/xendit")
            }
            else -> {
                when {
                    // The module check runs on every call, so a change in the enabled modules
                    // alters the next URL without rebuilding the repository. The v2 shape has no
                    // channel segment.
                    AreaUtils.hasModuleEnabled(FeatureModules.V2_INQUIRY_MODULE) -> {
                        StringBuilder()
                            .append(
                                PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                    .ifEmpty {
                                        when (BuildConfig.FLAVOR) {
                                            "dev" -> "https://testapi.tax-portal.example/"
                                            "demo" -> "https://demo.api.tax-portal.example/"
                                            else -> "https://api.tax-portal.example/"
                                        }
                                    }
                            ).append("api/v2/payment/inquiry/kabupaten-kota/")
                                .append(clientId)
                                .append("/npwpd/")
                                .append(npwpd)
                    }
                    else -> {
                        StringBuilder()
                            .append(
                                PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                    .ifEmpty {
                                        when (BuildConfig.FLAVOR) {
                                            "dev" -> "https://testapi.tax-portal.example/"
                                            "demo" -> "https://demo.api.tax-portal.example/"
                                            else -> "https://api.tax-portal.example/"
                                        }
                                    }
                            ).append("taxpayer/payment/inquiry/client-id/")
                                .append(clientId)
                                .append("/npwpd/")
                                .append(npwpd)
                                .append("/channel/xendit")
                    }
                }
            }
        }
        // url stays a StringBuilder until toString is called inside the request block, so anything
        // appended to it before then would end up in the requested URL.
        return fetchFromNetwork {
            val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
            // Here getInquiries sits inside the try, so an exception from the call itself is
            // turned into a filtered Failure by the outer catch.
            try {
                val rs = api.getInquiries(url.toString(), headers)
                if (rs.isSuccessful() && rs.body() != null) {
                    val rsObj = rs.body()
                    try {
                        val jsonStr = ValdevelApp.gson.toJson(rsObj)
                        val rsData = ValdevelApp.gson.fromJson(jsonStr, BaseApiDao::class.java)
                        if (rsData != null) {
                            when {
                                // When data is present, the result is still a failure if the
                                // message looks like an internal error; otherwise rsObj is mapped
                                // through DomainMapper to the list of inquiries.
                                rsData.data != null -> {
                                    val rsMessageError = rsData.message
                                    return@fetchFromNetwork when {
                                        !rsMessageError.isNullOrEmpty() &&
                                                ("" + rsMessageError).contains(".exception", true)
                                                || ("" + rsMessageError).contains(".java", true) -> {
                                            Result.Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                        }
                                        else -> {
                                            Result.Success((rsObj as DomainMapper<*>).mapToDomainModel() as List<InquiryDomainDao>)
                                        }
                                    }
                                }
                                // No data but a message: messages that look internal become the
                                // default. Any message containing Super WhatsApp (case-sensitive)
                                // is replaced by a string resource. For example, Super WhatsApp
                                // number not valid gives the number-not-found resource, and Super
                                // WhatsApp timeout gives the failed resource.
                                !rsData.message.isNullOrEmpty() -> {
                                    var rsMessageError: String = "" + rsData.message
                                    var rsErrorMessage: String = ""
                                    rsErrorMessage = if (rsMessageError.contains(".exception", true)
                                        || rsMessageError.contains(".java", true))
                                        ErrorMessages.getDefaultErrorMessage()
                                    else
                                        rsMessageError

                                    if (rsErrorMessage.contains("Super WhatsApp", false)) {
                                        rsErrorMessage = if (rsErrorMessage.contains("number not valid", false)) {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                    }
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                rsErrorMessage
                                            )
                                        )
                                    )
                                }
                                // Reached only when data is null and message is null or empty. The
                                // messages of the errors entries are joined with a comma and a
                                // space, and null ones are skipped. For example, a, null, b gives
                                // a, b; a list holding only null messages gives an empty message.
                                rsData.errors != null -> {
                                    val errorMsges: MutableList<String> = mutableListOf()
                                    rsData.errors!!.forEach(
                                        action = {
                                            if (it.message != null) {
                                                errorMsges.add("" + it.message)
                                            }
                                        }
                                    )
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                "${errorMsges.joinToString(", ")}"
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    // No data, no message and no errors list gives the default
                                    // failure.
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                ErrorMessages.getDefaultErrorMessage()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    } catch (e: Exception) {
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    }
                } else if (!rs.isSuccessful()) {
                    // Same error-status handling as in findInvoice, except that the
                    // invalid-response marker is not checked, so that text is never turned into
                    // data-not-found here.
                    when (rs.errorBody()) {
                        null -> {}
                        else -> {
                            val error = HttpError(
                                Throwable(
                                    rs.message(),
                                ),
                                rs.code()
                            )
                            if (error.errorCode == 401) {
                                PreferenceHelper.migrateLegacyPrefs()
                                PreferenceHelper.clearDefaultPrefs()
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getNotLoggedInMessage()
                                        )
                                    )
                                )
                            }
                            val errorJson = ValdevelApp.gson.toJson(error)
                            var errorMessage = ErrorMessages.getDefaultErrorMessage()
                            try {
                                val rsData =
                                    ValdevelApp.gson.fromJson(errorJson, BaseErrorResponseDao::class.java)
                                if (rsData.throwable != null) {
                                    if (!rsData.throwable!!.detailMessage.isNullOrEmpty()) {
                                        val errorMessageResponse: String = "" + rsData.throwable!!.detailMessage
                                        errorMessage =
                                            if (errorMessageResponse.isEmpty() ||
                                                errorMessageResponse.contains(".exception", true) ||
                                                errorMessageResponse.contains(".java", true)
                                            )
                                                ErrorMessages.getDefaultErrorMessage()
                                            else
                                                errorMessageResponse
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return@fetchFromNetwork Result.Failure(
                                HttpError(
                                    Throwable(
                                        errorMessage
                                    )
                                )
                            )
                        }
                    }
                }
                // Catch-all for a successful status with a null body and for a failed status with
                // no error body.
                return@fetchFromNetwork Result.Failure(
                    HttpError(
                        Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (ex: Exception) {
                val exMessage = ex.message
                return@fetchFromNetwork Result.Failure(
                    HttpError(
                        Throwable(
                            if (("" + exMessage).contains(".exception", true) ||
                                ("" + exMessage).contains(".java", true))
                                ErrorMessages.getDefaultErrorMessage() else exMessage
                        )
                    )
                )
            }
        }
    }

    /**
     * Finds one bill's inquiry through two sequential requests, each wrapped in runBlocking. The
     * status and content returned by the second request are copied onto the inquiry. The Results
     * built inside each fetchFromNetwork are not returned; the caller gets a Result built from the
     * local inquiryResponse at the end.
     */
    override suspend fun findInquiry(
        clientId: Int,
        billType: String,
        billNumber: String
    ): Result<InquiryDomainDao> {
        // Set only when the first request returns data. It decides whether the second request runs
        // and which final Result is returned.
        var inquiryResponse: InquiryDomainDao? = null
        // When offline, no request is sent and the method returns Result.Loading with the
        // no-internet message, as findInvoice does for an unknown channel.
        if (connectivity.isConnected()) {
            // Fetch the inquiry first, then enrich it with its manual payment method
            runBlocking {
                fetchFromNetwork {
                    // The region checks run top to bottom and the first true one wins, so their
                    // order matters when more than one holds; isCurrentRegion shares the REGION_L
                    // row. The channel is used only in the legacy URL.
                    var channel = when {
                        AreaUtils.isRegionD() || AreaUtils.isRegionO() -> PaymentChannels.REGION_D_CHANNEL
                        AreaUtils.isRegionH() || AreaUtils.isRegionE() -> PaymentChannels.REGION_H_CHANNEL
                        AreaUtils.isRegionF() || AreaUtils.isRegionN() -> PaymentChannels.REGION_F_CHANNEL
                        AreaUtils.isRegionG() || AreaUtils.isRegionR() -> PaymentChannels.REGION_G_CHANNEL
                        AreaUtils.isRegionS() || AreaUtils.isRegionP() || AreaUtils.isRegionJ() -> PaymentChannels.REGION_S_CHANNEL
                        AreaUtils.isRegionL() || AreaUtils.isCurrentRegion() -> PaymentChannels.REGION_L_CHANNEL
                        AreaUtils.isRegionK() -> PaymentChannels.REGION_K_CHANNEL
                        else -> PaymentChannels.DEFAULT_CHANNEL
                    }
                    var url = StringBuilder()
                    // The v2 path is used when any of three conditions holds: V2_INQUIRY_BILL_TYPE
                    // with V2_INQUIRY_MODULE enabled; REGIONAL_V2_BILL_TYPE in the current region;
                    // or REGIONAL_V2_BILL_TYPE with V2_REGIONAL_INQUIRY_MODULE enabled. Every
                    // other combination takes the legacy path.
                    if ((billType == BillTypes.V2_INQUIRY_BILL_TYPE && AreaUtils.hasModuleEnabled(FeatureModules.V2_INQUIRY_MODULE))
                        || (AreaUtils.isCurrentRegion() && billType == BillTypes.REGIONAL_V2_BILL_TYPE)
                        || (billType == BillTypes.REGIONAL_V2_BILL_TYPE && AreaUtils.hasModuleEnabled(FeatureModules.V2_REGIONAL_INQUIRY_MODULE))) {
                        url.append(
                            PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                .ifEmpty {
                                    when (BuildConfig.FLAVOR) {
                                        "dev" -> "https://testapi.tax-portal.example/"
                                        "demo" -> "https://demo.api.tax-portal.example/"
                                        else -> "https://api.tax-portal.example/"
                                    }
                                }
                        ).append("api/v2/payment/inquiry/kabupaten-kota/")
                            .append(clientId)
                            .append("/bill-type/")
                            .append(billType)
                            .append("/bill-number/")
                            .append(billNumber)
                    } else {
                        // The legacy path puts bill-type before client-id and ends with the region
                        // channel, the reverse order of the v2 path. Segments cannot be moved
                        // between the two builders without changing the URL.
                        url.append(
                            PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                .ifEmpty {
                                    when (BuildConfig.FLAVOR) {
                                        "dev" -> "https://testapi.tax-portal.example/"
                                        "demo" -> "https://demo.api.tax-portal.example/"
                                        else -> "https://api.tax-portal.example/"
                                    }
                                }
                        ).append("taxpayer/payment/inquiry/bill-type/")
                            .append(billType)
                            .append("/client-id/")
                            .append(clientId)
                            .append("/bill-number/")
                            .append(billNumber)
                            .append("/channel/")
                            .append(channel)
                    }
                    val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
                    // Unlike the invoice and manual-method calls, getInquiry is called inside this
                    // try, so a thrown network exception is filtered by the catch at the end of
                    // the block.
                    try {
                        val rs = api.getInquiry(url.toString(), headers)
                        if (rs.isSuccessful() && rs.body() != null) {
                            val rsObj = rs.body()
                            try {
                                val jsonStr = ValdevelApp.gson.toJson(rsObj)
                                val rsData = ValdevelApp.gson.fromJson(jsonStr, BaseApiDao::class.java)
                                if (rsData != null) {
                                    if (rsData.data != null) {
                                        // This assignment is what the rest of findInquiry sees.
                                        // The Success returned on the next line stays inside
                                        // runBlocking.
                                        inquiryResponse = (rsObj as DomainMapper<*>).mapToDomainModel() as InquiryDomainDao
                                        return@fetchFromNetwork Result.Success((rsObj as DomainMapper<*>).mapToDomainModel() as InquiryDomainDao)
                                    } else {
                                        // Same no-data handling as in findInvoice: the marker text
                                        // maps to data-not-found, and java in the message
                                        // (case-sensitive) maps to the default.
                                        if (("" + rsData.message)
                                                .contains("SmartGov Tax Property Web-API return an invalid response", false)
                                        ) {
                                            return@fetchFromNetwork Result.Failure(
                                                HttpError(
                                                    Throwable(
                                                        ErrorMessages.getDataNotFoundMessage()
                                                    )
                                                )
                                            )
                                        }
                                        var rsMessageError = rsData.message
                                        rsMessageError =
                                            if (rsMessageError.isNullOrEmpty()) ErrorMessages.getDefaultErrorMessage()
                                            else if (rsMessageError!!.contains("java"))
                                                ErrorMessages.getDefaultErrorMessage() else rsMessageError
                                        return@fetchFromNetwork Result.Failure(HttpError(Throwable(rsMessageError)))
                                    }
                                }
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    )
                                )
                            }
                        } else if (!rs.isSuccessful()) {
                            when (rs.errorBody()) {
                                null -> {}
                                else -> {
                                    val error = HttpError(
                                        Throwable(
                                            rs.message(),
                                        ),
                                        rs.code()
                                    )
                                    // Failure paths in this block leave inquiryResponse null, so
                                    // whatever message they build, findInquiry finally reports
                                    // data-not-found.
                                    if (error.errorCode == 401) {
                                        PreferenceHelper.migrateLegacyPrefs()
                                        PreferenceHelper.clearDefaultPrefs()
                                        return@fetchFromNetwork Result.Failure(
                                            HttpError(
                                                Throwable(
                                                    ErrorMessages.getNotLoggedInMessage()
                                                )
                                            )
                                        )
                                    }
                                    val errorJson = ValdevelApp.gson.toJson(error)
                                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                                    if (("" + errorJson).contains("SmartGov Tax Property Web-API return an invalid response", false)) {
                                        return@fetchFromNetwork Result.Failure(
                                            HttpError(
                                                Throwable(
                                                    ErrorMessages.getDataNotFoundMessage()
                                                )
                                            )
                                        )
                                    } else {
                                        try {
                                            val rsData =
                                                ValdevelApp.gson.fromJson(
                                                    errorJson,
                                                    BaseErrorResponseDao::class.java
                                                )
                                            if (rsData.throwable != null) {
                                                if (!rsData.throwable!!.detailMessage.isNullOrEmpty()) {
                                                    val errorMessageResponse: String =
                                                        "" + rsData.throwable!!.detailMessage
                                                    errorMessage = if (errorMessageResponse.isEmpty() || errorMessageResponse.contains(
                                                            ".exception",
                                                            true
                                                        ) || errorMessageResponse.contains(
                                                            ".java",
                                                            true
                                                        )
                                                    ) ErrorMessages.getDefaultErrorMessage() else errorMessageResponse
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                errorMessage
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    } catch (ex: Exception) {
                        val exMessage = ex.message
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    if (("" + exMessage).contains(".exception", true) ||
                                        ("" + exMessage).contains(".java", true))
                                        ErrorMessages.getDefaultErrorMessage() else exMessage
                                )
                            )
                        )
                    }
                }
            }
        } else {
            return withContext(
                getCacheStore().dispatcher
            ) {
                Result.Loading(ErrorMessages.getNoInternetMessage())
            }
        }
        // Runs only when the first request produced an inquiry, so the manual-method request is
        // never sent for a bill that was not found.
        inquiryResponse?.let {
            // The manual-method query receives "1" for DEFAULT_METHOD_BILL_TYPE and the caller's
            // billType string for every other type.
            val billTypeValue = if (billType == BillTypes.DEFAULT_METHOD_BILL_TYPE) "1" else billType
            runBlocking {
                fetchFromNetwork {
                    // This URL depends only on the base and clientId. billType travels as a
                    // separate argument to checkPaymentMethod, and no region channel is used.
                    val url = StringBuilder()
                        .append(
                            PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                .ifEmpty {
                                    when (BuildConfig.FLAVOR) {
                                        "dev" -> "https://testapi.tax-portal.example/"
                                        "demo" -> "https://demo.api.tax-portal.example/"
                                        else -> "https://api.tax-portal.example/"
                                    }
                                }
                        ).append("revenue/tax/kabupaten-kota/")
                        .append(clientId)
                        .append("/manual-method")
                    val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
                    // As in findInvoice, this call is made before the try, so its own exceptions
                    // are not mapped by the catch below.
                    val rs =
                        api.checkPaymentMethod(
                            url.toString(),
                            headers,
                            billTypeValue
                        )
                    try {
                        if (rs.isSuccessful() && rs.body() != null) {
                            val rsObj = rs.body()
                            try {
                                val jsonStr = ValdevelApp.gson.toJson(rsObj)
                                val rsData = ValdevelApp.gson.fromJson(jsonStr, BaseApiDao::class.java)
                                if (rsData != null) {
                                    if (rsData.data != null) {
                                        // The mapped CheckPaymentMethodDao's status becomes
                                        // paymentMethod and its content becomes
                                        // manualPaymentMethod on the stored inquiry. This mutation
                                        // is the only effect of the second request that reaches
                                        // the caller.
                                        val paymentMethodResponse = (rsObj as DomainMapper<*>).mapToDomainModel() as CheckPaymentMethodDao
                                        inquiryResponse!!.let {
                                            it.paymentMethod = paymentMethodResponse.status
                                            it.manualPaymentMethod = paymentMethodResponse.content
                                        }
                                        return@fetchFromNetwork Result.Success((rsObj as DomainMapper<*>).mapToDomainModel())
                                    } else {
                                        if (("" + rsData.message)
                                                .contains("SmartGov Tax Property Web-API return an invalid response", false)
                                        ) {
                                            return@fetchFromNetwork Result.Failure(
                                                HttpError(
                                                    Throwable(
                                                        ErrorMessages.getDataNotFoundMessage()
                                                    )
                                                )
                                            )
                                        }
                                        var rsMessageError = rsData.message
                                        rsMessageError =
                                            if (rsMessageError.isNullOrEmpty()) ErrorMessages.getDefaultErrorMessage()
                                            else if (rsMessageError!!.contains("java"))
                                                ErrorMessages.getDefaultErrorMessage() else rsMessageError
                                        return@fetchFromNetwork Result.Failure(HttpError(Throwable(rsMessageError)))
                                    }
                                }
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                return@fetchFromNetwork Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    )
                                )
                            }
                        } else if (!rs.isSuccessful()) {
                            when (rs.errorBody()) {
                                null -> {}
                                else -> {
                                    val error = HttpError(
                                        Throwable(
                                            rs.message(),
                                        ),
                                        rs.code()
                                    )
                                    if (error.errorCode == 401) {
                                        PreferenceHelper.migrateLegacyPrefs()
                                        PreferenceHelper.clearDefaultPrefs()
                                        return@fetchFromNetwork Result.Failure(
                                            HttpError(
                                                Throwable(
                                                    ErrorMessages.getNotLoggedInMessage()
                                                )
                                            )
                                        )
                                    }
                                    val errorJson = ValdevelApp.gson.toJson(error)
                                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                                    if (("" + errorJson).contains("SmartGov Tax Property Web-API return an invalid response", false)) {
                                        return@fetchFromNetwork Result.Failure(
                                            HttpError(
                                                Throwable(
                                                    ErrorMessages.getDataNotFoundMessage()
                                                )
                                            )
                                        )
                                    } else {
                                        try {
                                            val rsData =
                                                ValdevelApp.gson.fromJson(
                                                    errorJson,
                                                    BaseErrorResponseDao::class.java
                                                )
                                            if (rsData.throwable != null) {
                                                if (!rsData.throwable!!.detailMessage.isNullOrEmpty()) {
                                                    errorMessage =
                                                        "" + rsData.throwable!!.detailMessage
                                                    // Same filter as elsewhere, written as
                                                    // assign-then-replace: the detail message is stored
                                                    // first and swapped for the default when it mentions
                                                    // .exception or .java, ignoring case.
                                                    if (errorMessage.isEmpty() ||
                                                        errorMessage.contains(
                                                            ".exception",
                                                            true
                                                        ) ||
                                                        errorMessage.contains(
                                                            ".java",
                                                            true
                                                        )
                                                    ) errorMessage =
                                                        ErrorMessages.getDefaultErrorMessage()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    return@fetchFromNetwork Result.Failure(
                                        HttpError(
                                            Throwable(
                                                errorMessage
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.getDefaultErrorMessage()
                                )
                            )
                        )
                    } catch (ex: Exception) {
                        val exMessage = ex.message
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    if (("" + exMessage).contains(".exception", true) ||
                                        ("" + exMessage).contains(".java", true))
                                        ErrorMessages.getDefaultErrorMessage() else exMessage
                                )
                            )
                        )
                    }
                }
            }
        }
        // Any failure of the manual-method request still returns the inquiry as Success, with
        // paymentMethod and manualPaymentMethod left as the first mapping set them. For example,
        // an inquiry found plus a manual-method reply of 500 gives Success.
        return if (inquiryResponse != null) {
            withContext(
                getCacheStore().dispatcher
            ) {
                Result.Success(inquiryResponse!!)
            }
        } else {
            // Every failure of the first request ends here as data-not-found, whatever message
            // fetchFromNetwork built for it. For example, an inquiry reply of 404 with an error
            // body gives data-not-found, not the server's text.
            withContext(
                getCacheStore().dispatcher
            ) {
                Result.Failure(
                    HttpError(
                        Throwable(
                            ErrorMessages.getDataNotFoundMessage()
                        )
                    )
                )
            }
        }
    }
}
