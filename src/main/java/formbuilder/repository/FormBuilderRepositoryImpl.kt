/*
 * Loads region option lists for a level name and parent id, then turns the area API response into
 * a Result. The URL and the expected list type go to runCacheNGo from BaseRepository, along with a
 * block that performs the request. Inside that block, a successful body is read again through Gson
 * as a BaseApiDao wrapper, and its data, message and errors fields decide between Success and
 * Failure. When data is present, options with status 1 are saved with saveCacheWithExpiry under
 * the URL. Error responses become a Failure with a message for the user. A 401 resets stored
 * preferences, and any text containing ".exception" or ".java" is replaced by the default error
 * message.
 */
package formbuilder.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.options.OptionFetcher
import app.prefs.PreferenceHelper
import ad.StringUtils
import com.google.gson.reflect.TypeToken as RequestHolder
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.OptionDomainDao
import formbuilder.api.AreaFormBuilderApi
import kotlinx.coroutines.ApiAccess
import r4.Failure
import result.Result
import r4.Success

/**
 * Implements OptionFetcher on top of the injected AreaFormBuilderApi.
 */
class FormBuilderRepositoryImpl (
    private val repository : AreaFormBuilderApi
) : BaseRepository(), OptionFetcher {

    /**
     * The result depends only on level, parentId and stored preferences. For "Provinsi", parentId
     * is never read.
     */
    override suspend fun fetchOptions(
        level: String,
        parentId: Int?
    ): Result<ArrayList<OptionDomainDao>> {
        // The level picks the endpoint: "Provinsi", "Kabupaten / Kota" and "Kecamatan" each have
        // their own path, and every other string goes to the kelurahans path. The base comes from
        // the URL_TARGET_FENDADOR_API preference. When that preference is empty, the literal
        // comparisons select the second fixed host. The path is appended directly, so a stored
        // base must end with "/". Example: level "Kecamatan" with parentId 12 gives base +
        // "references/regions/kabupaten-kotas/12/kecamatans?…".
        val url = if (level == "Provinsi") {
            "${
                PreferenceHelper.getString("URL_TARGET_FENDADOR_API").let {
                    if (TextUtils.isEmpty(it)) { if ("prod" == "dev") "https://testapi.app.example/" else if ("prod" != "demo") "https://api.app.example/" else "https://demo.api.app.example/" } else it
                }
            }references/regions/provinsis?page[number]=1&page[size]=0&sort[]=provinsi.name"
        } else if (level == "Kabupaten / Kota") {
            "${
                PreferenceHelper.getString("URL_TARGET_FENDADOR_API").let {
                    if (TextUtils.isEmpty(it)) { if ("prod" == "dev") "https://testapi.app.example/" else if ("prod" != "demo") "https://api.app.example/" else "https://demo.api.app.example/" } else it
                }
            }references/regions/provinsis/$parentId/kabupaten-kotas?page[number]=1&page[size]=0&sort[]=kabupatenkota.name,kabupatenkota.type"
        } else if (level == "Kecamatan") {
            "${
                PreferenceHelper.getString("URL_TARGET_FENDADOR_API").let {
                    if (TextUtils.isEmpty(it)) { if ("prod" == "dev") "https://testapi.app.example/" else if ("prod" != "demo") "https://api.app.example/" else "https://demo.api.app.example/" } else it
                }
            }references/regions/kabupaten-kotas/$parentId/kecamatans?page[number]=1&page[size]=0&sort[]=kecamatan.name"
        } else {
            "${
                PreferenceHelper.getString("URL_TARGET_FENDADOR_API").let {
                    if (TextUtils.isEmpty(it)) { if ("prod" == "dev") "https://testapi.app.example/" else if ("prod" != "demo") "https://api.app.example/" else "https://demo.api.app.example/" } else it
                }
            }references/regions/kecamatans/$parentId/kelurahans?page[number]=1&page[size]=0&sort[]=kelurahan.name"
        }

        // The anonymous TypeToken subclass (aliased RequestHolder) keeps the generic type
        // List<OptionDomainDao?>? at runtime for runCacheNGo.
        val responseType = object : RequestHolder<List<OptionDomainDao?>?>() {}.type

        return runCacheNGo(url, responseType) {
            // The request is sent to the full URL, with JSON headers built from the stored
            // USER_TOKEN preference.
            repository.getAreaFormBuilders(
                url,
                ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            ).let {
                // This outer try turns any exception thrown while reading the response into a
                // Failure in the catch at the bottom.
                try {
                    if (it.isSuccessful) {
                        // The body is cast unchecked to DomainMapper. A null body skips this
                        // branch, and a successful response then ends at the default Failure
                        // below.
                        val mappedNetworkModel = it.body() as DomainMapper<ArrayList<OptionDomainDao>>?
                        if (mappedNetworkModel != null) {
                            try {
                                // The body is serialized and parsed again as BaseApiDao only to
                                // read its data, message and errors fields. A parse error lands in
                                // the catch below and returns the default message.
                                val responewrapper: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(mappedNetworkModel),
                                    BaseApiDao::class.java
                                )
                                if (responewrapper != null) {
                                    if (responewrapper.data != null) {
                                        val message = responewrapper.message
                                        // Even when data is present, a message containing
                                        // ".exception" or ".java" (either case) turns the whole
                                        // response into a default-message Failure.
                                        if (!TextUtils.isEmpty(message) && (("" + message).contains(
                                                ".exception",
                                                true
                                            ) || ("" + message).contains(
                                                ".java",
                                                true
                                            ))
                                        ) return@let Failure(
                                            HttpError(
                                                Throwable(
                                                    ErrorMessages.getDefaultErrorMessage()
                                                )
                                            )
                                        )
                                        // An empty mapped list saves nothing to the cache but
                                        // still returns Success with an empty list.
                                        val mappedList = mappedNetworkModel.mapToDomainModel()
                                        if (mappedList.size > 0) {
                                            // Only active options are cached
                                            val tempData = ArrayList<OptionDomainDao>()
                                            mappedList.forEach {
                                                // Only entries with status 1 are written to the
                                                // cache.
                                                if (it.status == 1) tempData.add(it)
                                            }
                                            // The cache entry is keyed by the full URL, so each
                                            // level and parentId pair has its own entry.
                                            Companion.saveCacheWithExpiry(
                                                2,
                                                1,
                                                url,
                                                ValdevelApp.gson.toJson(tempData)
                                            )
                                        }
                                        // The mapping runs a second time here, so the returned
                                        // list also keeps entries whose status is not 1, unlike
                                        // the cached list.
                                        return@let Success(mappedNetworkModel.mapToDomainModel())
                                    } else if (!TextUtils.isEmpty(responewrapper.message)) {
                                        // Prefixing "" turns a null message into text before the
                                        // checks below.
                                        var errorMessage = "" + responewrapper.message
                                        if (errorMessage.contains(
                                                ".exception",
                                                true
                                            ) || errorMessage.contains(".java", true)
                                        ) errorMessage = ErrorMessages.getDefaultErrorMessage()
                                        // This check is case-sensitive. A message with this phrase
                                        // is replaced by one of two app strings, depending on
                                        // whether it also contains "number not valid".
                                        if (errorMessage.contains("Super WhatsApp", false)) {
                                            errorMessage =
                                                if (errorMessage.contains("number not valid", false)) ValdevelApp.AppInstance.getApplicationInstance()
                                                    .getString(ErrorStringIds.error_message_superwa_number_not_found) else ValdevelApp.AppInstance.getApplicationInstance()
                                                    .getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                        return@let Failure(HttpError(Throwable(errorMessage)))
                                    } else if (responewrapper.errors != null) {
                                        // Get errors
                                        val errorMessage: MutableList<String?> = ArrayList<String?>()
                                        // Messages that are null are skipped. For example, "a",
                                        // null and "b" join to "a, b". An empty errors list gives
                                        // a Failure with an empty message.
                                        for (e: BaseErrorDao in responewrapper.errors!!) {
                                            val message = e.message
                                            if (message != null) {
                                                errorMessage.add(message)
                                            }
                                        }
                                        return@let Failure(
                                            HttpError(
                                                Throwable(
                                                    errorMessage.joinToString(", ")
                                                )
                                            )
                                        )
                                    } else {
                                        // The wrapper has no data, no message and no errors.
                                        return@let Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                    }
                                } else {
                                    // Gson returned null for the wrapper.
                                    return@let Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                }
                            } catch (e: Exception) {
                                return@let Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    }
                    // Only an unsuccessful response with an error body gets specific handling.
                    // Without an error body, it falls through to the default Failure.
                    if (!it.isSuccessful && it.errorBody() != null) {
                        // The HttpError takes the message and status code from the raw HTTP
                        // response.
                        val exc = HttpError(
                            Throwable(
                                it.raw().message
                            ), it.raw().code
                        )

                        // On 401, legacy preferences are migrated before the default preferences
                        // are cleared, and a not-logged-in message is returned.
                        if (exc.errorCode == 401) {
                            PreferenceHelper.migrateLegacyPrefs()
                            PreferenceHelper.clearDefaultPrefs()
                            return@let Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.getNotLoggedInMessage()
                                    )
                                )
                            )
                        } else {
                            // The default message is kept unless a usable detailMessage is found
                            // below.
                            var errorMessage: String = ErrorMessages.getDefaultErrorMessage()
                            try {
                                // The HttpError is serialized and read back as
                                // BaseErrorResponseDao to reach throwable.detailMessage. If the
                                // serialized form has no matching throwable field, the default
                                // message stays.
                                val wrapper: BaseErrorResponseDao =
                                    ValdevelApp.gson.fromJson(
                                        ValdevelApp.gson.toJson(exc),
                                        BaseErrorResponseDao::class.java
                                    )
                                if (wrapper.throwable != null && !TextUtils.isEmpty(
                                        wrapper.throwable!!.detailMessage
                                    )
                                ) {
                                    errorMessage = wrapper.throwable!!.detailMessage!!
                                    if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).contains(
                                            ".exception",
                                            true
                                        ) || ("" + errorMessage).contains(
                                            ".java",
                                            true
                                        )
                                    ) errorMessage =
                                        ErrorMessages.getDefaultErrorMessage()
                                }
                            } catch (e: Exception) {
                                // A parse failure is only printed, and the default message is
                                // still returned.
                                e.printStackTrace()
                            }
                            return@let Failure(HttpError(Throwable(errorMessage)))
                        }
                    }
                    // Reached by a successful response with a null body, or by a failed response
                    // with no error body.
                    return@let Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                } catch (e: Exception) {
                    // Exception text that matches ".exception" or ".java" through
                    // StringUtils.concatContains is replaced by the default message. Otherwise the
                    // raw exception message is passed through, and it may be null.
                    val message = e.message
                    return@let Failure(
                        HttpError(
                            Throwable(
                                if (StringUtils.concatContains(
                                        "",
                                        message,
                                        ".exception",
                                        true
                                    ) || StringUtils.concatContains(
                                        "",
                                        message,
                                        ".java",
                                        true
                                    )
                                ) ErrorMessages.getDefaultErrorMessage() else message
                            )
                        )
                    )
                }
            }

        }

    }

}
