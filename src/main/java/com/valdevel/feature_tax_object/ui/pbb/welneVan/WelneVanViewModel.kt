/*
 * Holds one PBB service request and the form state around it, and sends that request either as a
 * draft or as a full submission with file uploads. fillRequestService copies the form values and
 * the chosen entries from jenisPelayananList and jenisKeputusanList into the shared requestService
 * object. saveDraft then hands it to submitPbbDraft, and sendData passes it to submitRequest,
 * which uploads the attachments once the server has returned an id. Results go out through the
 * ViewState LiveData fields, which are also exposed under a second set of names. The selected
 * items, the pending file slot and the attachment list live in SavedStateHandle, whereas the plain
 * var fields do not.
 */
package com.valdevel.feature_tax_object.ui.pbb.welneVan

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.prefs.PreferenceHelper
import app.repository.TaxServiceApi
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import app.user.UserRepository
import kotlin.coroutines.CoroutineContext
import app.config2.ErrorMessages
import welnevan.callbacks.CallKecamatanCoroutine
import welnevan.callbacks.CallKelurahanCoroutine
import welnevan.callbacks.CurrentUserCoroutine
import welnevan.callbacks.DeleteDraftCoroutine
import welnevan.callbacks.GetDraftByIdCoroutine
import welnevan.callbacks.callAttachmentCoroutine
import welnevan.callbacks.callJenisKeputusanCoroutine
import welnevan.callbacks.callJenisPelayananCoroutine
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.valdevel.feature_tax_object.R
import favorite.source.FavoriteDataSource
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import regional.repository.RegionalDataSource
import retrofit2.HttpException
import timber.log.Timber

class WelneVanViewModel(
    savedState: SavedStateHandle,
    val preferences: UserRepository,
    val taxRepository: TaxServiceApi,
    val smartGovRepository: RegionalDataSource,
    val userRepository: FavoriteDataSource
) : BaseViewModel() {
    /**
     * This single object is overwritten on every fill and also carries the id and ticket returned
     * by the server.
     */
    val requestService = PbbRequestServiceDomainDao()
    val userLiveData = MutableLiveData<ViewState<UserDomainDao?>>()

    companion object {
        // The two indices are spinner positions in which 0 means nothing is chosen. With
        // jenisPelayananIndex 3, the code reads jenisPelayananList[2], and with 0 it reads no
        // entry at all. The lists must already hold enough entries for the index given.
        fun fillRequestService(
            model: WelneVanViewModel,
            kabupatenKotaId: Int,
            tiketKategoriId: Int,
            nop: String,
            npwp: String,
            email: String,
            jenisPelayananIndex: Int,
            jenisKeputusanIndex: Int,
            namaPemohon: String,
            alamatPemohon: String,
            kotaPemohon: String,
            kecamatanPemohon: String,
            kelurahanPemohon: String,
            teleponPemohon: String,
            catatan: String,
        ) {
            val kodeJenisPelayanan: String?
            val namaJenisPelayanan: String?
            val kodeJenisKeputusan: String?
            val namaJenisKeputusan: String?

            val selectedJenisPelayanan = jenisPelayananIndex - 1
            val selectedJenisKeputusan = jenisKeputusanIndex - 1

            // This starts from the current detail, so when no service type is chosen the earlier
            // detail is kept unchanged.
            var detail = model.requestService.detail ?: PbbRequestServiceDetailDomainDao()

            if (selectedJenisKeputusan > -1) {
                val jenisKeputusan = model.jenisKeputusanList[selectedJenisKeputusan]
                namaJenisKeputusan = jenisKeputusan.namaJenisKeputusan
                kodeJenisKeputusan = jenisKeputusan.kodeJenisKeputusan
            } else {
                // With no decision type chosen, both values are cleared to null on the request
                // instead of being left from a previous fill.
                kodeJenisKeputusan = null
                namaJenisKeputusan = null
            }
            if (selectedJenisPelayanan > -1) {
                val jenisPelayanan = model.jenisPelayananList[selectedJenisPelayanan]
                kodeJenisPelayanan = jenisPelayanan.kodeJenisPelayanan
                namaJenisPelayanan = jenisPelayanan.namaJenisPelayanan
                // A fresh detail replaces the old one, so NOP parts from an earlier fill cannot
                // remain.
                detail = PbbRequestServiceDetailDomainDao()
                detail.kodeJenisPelayanan = kodeJenisPelayanan
                detail.namaJenisPelayanan = namaJenisPelayanan

                // The NOP is cut at fixed widths of 2, 2, 3, 3, 3, 4 and 1 characters, 18 in
                // total. For "AABBCCCDDDEEEFFFFG" the province is "AA", the regency or city is
                // "BB", the kecamatan is "CCC", the kelurahan is "DDD", the block is "EEE",
                // nomorUrut is "FFFF" and kodeJenisOp is "G". A shorter NOP fills only the leading
                // parts, so a 12-character NOP stops after the kelurahan.
                if (!TextUtils.isEmpty(nop)) {
                    if (nop.length >= 2) {
                        detail.kodeProvinsi = nop.substring(0, 2)
                    }
                    if (nop.length >= 4) {
                        detail.kodeKabupatenKota = nop.substring(2, 4)
                    }
                    if (nop.length >= 7) {
                        detail.kodeKecamatan = nop.substring(4, 7)
                    }
                    if (nop.length >= 10) {
                        detail.kodeKelurahan = nop.substring(7, 10)
                    }
                    if (nop.length >= 13) {
                        detail.kodeBlok = nop.substring(10, 13)
                    }
                    if (nop.length >= 17) {
                        detail.nomorUrut = nop.substring(13, 17)
                    }
                    if (nop.length >= 18) {
                        detail.kodeJenisOp = nop.substring(17, 18)
                    }
                }
                // The year is taken from one month before now, so during January the tax year
                // becomes the previous year.
                val cal = Calendar.getInstance().apply {
                    this.add(Calendar.MONTH, -1)
                }
                detail.tahunPajak = cal.get(Calendar.YEAR)
            }

            model.requestService.apply {
                this.kodeJenisKeputusan = kodeJenisKeputusan
                this.namaJenisKeputusan = namaJenisKeputusan
                this.kabupatenKotaId = kabupatenKotaId
                this.namaPemohon = namaPemohon
                this.alamatPemohon = alamatPemohon
                this.kelurahanPemohon = kelurahanPemohon
                this.kecamatanPemohon = kecamatanPemohon
                this.kotaPemohon = kotaPemohon
                this.npwpPemohon = npwp
                this.teleponPemohon = teleponPemohon
                this.emailPemohon = email
                // The applicant status is always set to the same fixed code and name, whatever the
                // form contains.
                this.kodeStatusPemohon = "1"
                this.namaStatusPemohon = "Wajib Pajak"
                this.catatan = catatan
                this.tiketKategoriId = tiketKategoriId
                // The whole attachment list is serialized, entries without a file included.
                // Because getAttachmentList creates an empty list when there is none, the result
                // is at least an empty JSON array.
                this.documentDomainDaos = ValdevelApp.gson.toJson(model.getAttachmentList())
                this.detail = detail
            }
        }

        // runBlocking blocks the calling thread until the request and all upload attempts have
        // finished.
        fun submitRequest(
            model: WelneVanViewModel,
            pbbRequestService: PbbRequestServiceDomainDao
        ) {
            var allSuccess = true
            var requestError: Throwable? = null
            pbbRequestService.run {
                runBlocking {
                    // submit request
                    model.taxRepository.requestService(
                        this@run,
                        onSuccess = { td ->
                            td?.run {
                                // These values land on model.requestService, which sendData passes
                                // in as pbbRequestService, so sendResult shows the id and ticket
                                // afterwards.
                                model.requestService.id = id
                                model.requestService.ticketId = ticketId
                                // submit uploaded files: those of the attachment list that hold a file
                                val attachments = model.getAttachmentList().filter { !it.filePath.isNullOrEmpty() }
                                // When no attachment holds a file, nothing is uploaded and
                                // allSuccess stays true.
                                if (attachments.isNotEmpty()) {
                                    runBlocking {
                                        supervisorScope {
                                            // Submit With Retry
                                            (0..2).forEach { attempt ->
                                                val jobs = attachments.map {
                                                    // Under supervisorScope a failing upload does not
                                                    // cancel its siblings or the scope. The failure
                                                    // appears only when awaitAll is called.
                                                    async {
                                                        Timber.i("uploading file ${it.kodeJenisLampiran} of attempt #$attempt")
                                                        model.taxRepository.uploadTaxAttachment(id, it)
                                                        Timber.i("uploading success ${it.kodeJenisLampiran}")
                                                        it
                                                    }
                                                }
                                                // awaitAll throws the first failure. The failure is
                                                // caught and logged, with the HTTP code when there
                                                // is one, and the loop moves on to the delay.
                                                try {
                                                    runBlocking(Dispatchers.IO) {
                                                        jobs.awaitAll()
                                                    }
                                                    Timber.d("uploading respone #<DONE>")
                                                    // On success this leaves the scope at once, which
                                                    // skips the remaining attempts and the line that
                                                    // marks failure.
                                                    return@supervisorScope
                                                } catch (t: Throwable) {
                                                    when (t) {

                                                        is HttpException -> Timber.i("supervisor: info on photo update attempt #$attempt due to error code = ${t.code()}")
                                                        else -> Timber.i(t, "supervisor: info on photo update attempt #$attempt due to an error")
                                                    }
                                                }
                                                // Delay one seconds before retry
                                                delay(1000)
                                            }

                                            // The one-second delay also runs after the last
                                            // attempt, so three failures add about three seconds
                                            // of waiting.
                                            Timber.d("PhotoUploadService: supervisor, attempt all failed, abandoning upload")
                                            // requestError stays null on this path, so the posted
                                            // error uses the data_was_send_but_file_failed text.
                                            allSuccess = false
                                        }

                                    }
                                }

                            }
                        },
                        onError = { t ->
                            requestError = t
                            allSuccess = false
                        })
                }
            }
            // Cached entries under this prefix are removed after every submission, whether it
            // succeeded or failed.
            PreferenceHelper.removeWithPrefix("tickets/search")
            // allSuccess is cleared by onError or by exhausted upload retries. onError posts the
            // request's own error; exhausted retries post the file failure message.
            if (allSuccess) {
                model.submitResult.postValue(SuccessState(true))
            } else {
                model.submitResult.postValue(
                    ErrorState(
                        requestError ?: Throwable(
                            ValdevelApp.appContext.getString(
                                R.string.data_was_send_but_file_failed
                            )
                        )
                    )
                )
            }
        }

        // These are the SavedStateHandle keys. The values stored under them are restored when the
        // ViewModel is recreated with the same saved state.
        private const val SAVE_SELECTED_FILE_POSITION = "selectedFilePosition"
        private const val SAVE_CALL_DRAFT = "callDraft"
        private const val SAVE_ATTACHMENT_FILES = "attachments"
        private const val SAVE_SELECTED_PELAYANAN = "jenisPelayanan"
        private const val SAVE_SELECTED_KEPUTUSAN = "jenisKeputusan"
        private const val SAVE_SELECTED_KECAMATAN = "selectedKecamatan"
        private const val SAVE_SELECTED_KELURAHAN = "selectedKelurahan"
    }

    /**
     * fillRequestService reads these lists at the spinner position minus 1, so their order must
     * match the order shown in the spinner.
     */
    val jenisPelayananList = arrayListOf<JenisPelayananDomainDao>()
    val jenisPelayananResult = MutableResultLiveData<ViewState<Array<String?>>>()

    val jenisKeputusanList = arrayListOf<JenisKeputusanDomainDao>()
    val jenisKeputusanResult = MutableResultLiveData<ViewState<Array<String?>>>()

    val kecamatanList = arrayListOf<KecamatanDomainDao>()
    val kecamatanResult = MutableResultLiveData<ViewState<Array<String?>>>()

    val kelurahanList = arrayListOf<KelurahanDomainDao>()
    val kelurahanResult = MutableResultLiveData<ViewState<Array<String?>>>()

    val submitResult = MutableResultLiveData<ViewState<Boolean>>()
    val draftResult = MutableResultLiveData<ViewState<Boolean>>()
    val draftResponse = MutableResultLiveData<ViewState<DraftWelneVanDomainDao>>()
    val uploadResult = MutableResultLiveData<ViewState<Boolean>>()
    val actionResult = MutableResultLiveData<ViewState<Boolean>>()

    /**
     * A null value or -1 means that no attachment slot is waiting for a file path.
     */
    private val selectedFilePositionLiveData = savedState.getLiveData<Int?>(SAVE_SELECTED_FILE_POSITION)
    val selectedFilePosition: MutableLiveData<Int?> = selectedFilePositionLiveData

    val callDraftLiveData = savedState.getLiveData<Boolean?>(SAVE_CALL_DRAFT)
    val callDraft: LiveData<Boolean?> = callDraftLiveData

    val jenisPelayananLiveData = savedState.getLiveData<JenisPelayananDomainDao>(SAVE_SELECTED_PELAYANAN)
    val jenisPelayanan: LiveData<JenisPelayananDomainDao> = jenisPelayananLiveData

    val jenisKeputusanLiveData = savedState.getLiveData<JenisKeputusanDomainDao>(SAVE_SELECTED_KEPUTUSAN)
    val jenisKeputusan: LiveData<JenisKeputusanDomainDao> = jenisKeputusanLiveData

    val selectedKecamatanLiveData = savedState.getLiveData<KecamatanDomainDao?>(SAVE_SELECTED_KECAMATAN)
    val selectedKecamatan: LiveData<KecamatanDomainDao?> = selectedKecamatanLiveData


    val selectedKelurahanLiveData = savedState.getLiveData<KelurahanDomainDao?>(SAVE_SELECTED_KELURAHAN)
    val selectedKelurahan: LiveData<KelurahanDomainDao?> = selectedKelurahanLiveData

    val attachmentsResult = MutableResultLiveData<ViewState<List<TaxAttachmentDomainDao>>>()

    /**
     * setAttachmentPath changes items of this list in place without setting a new value, so
     * observers are not notified of those changes.
     */
    val attachmentsLiveData =
        savedState.getLiveData<ArrayList<TaxAttachmentDomainDao>?>(SAVE_ATTACHMENT_FILES)
    val attachments: LiveData<ArrayList<TaxAttachmentDomainDao>?> = attachmentsLiveData

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /**
     * When the list is null, an empty list is created and stored, so later calls return and change
     * that same instance.
     */
    fun getAttachmentList(): ArrayList<TaxAttachmentDomainDao> {
        if (attachments.value == null) {
            attachmentsLiveData.value = arrayListOf()
        }
        return attachments.value!!
    }

    /**
     * Example: with position 2 and three attachments, item 2 receives the path, the position is
     * reset to -1 and the call returns true. With a position that is null, -1 or not below the
     * list size, nothing changes and the call returns false.
     */
    fun setAttachmentPath(path: String?): Boolean {
        val position = selectedFilePosition.value ?: -1
        if (position != -1) {
            if (position < getAttachmentList().size) {
                attachmentsLiveData.value!![position].filePath = path
                selectedFilePositionLiveData.value = -1
                return true
            }
        }
        return false
    }

    /**
     * These plain fields are not stored in SavedStateHandle, so they do not survive process
     * recreation.
     */
    var noOp: String? = null
    var jenisPelayananIndex: Int = 0
    var nik: String? = null
    var tahunPajak: String? = null
    var jenisKeputusanIndex: Int = 0

    // ---- The fragment's names for the states above, and the calls that fill them ----
    val userState: LiveData<ViewState<UserDomainDao?>> get() = userLiveData
    /**
     * Each of these getters returns the same LiveData instance as the field it names, not a copy.
     */
    val draftState: LiveData<ViewState<DraftWelneVanDomainDao>> get() = draftResponse
    val jenisPelayananState: LiveData<ViewState<Array<String?>>> get() = jenisPelayananResult
    val jenisKeputusanState: LiveData<ViewState<Array<String?>>> get() = jenisKeputusanResult
    val kecamatanState: LiveData<ViewState<Array<String?>>> get() = kecamatanResult
    val kelurahanState: LiveData<ViewState<Array<String?>>> get() = kelurahanResult
    val attachmentState: LiveData<ViewState<List<TaxAttachmentDomainDao>>> get() = attachmentsResult
    val sendState: LiveData<ViewState<Boolean>> get() = submitResult

    /** The request as last sent: the server's id and ticket once it is stored. */
    val sendResult: PbbRequestServiceDomainDao get() = requestService

    /** The chosen service type (jenis pelayanan). */
    val serviceTypeSelection: MutableLiveData<JenisPelayananDomainDao> get() = jenisPelayananLiveData

    /**
     * Returns the same list instance as getAttachmentList and creates it when it is missing.
     */
    fun getAttachments(): ArrayList<TaxAttachmentDomainDao> = getAttachmentList()

    fun getCurrentUser() = executeUseCase { CurrentUserCoroutine(this)() }

    fun getDraftById(draftId: Long) = executeUseCase { GetDraftByIdCoroutine(this, draftId)() }

    fun callJenisPelayanan(moduleId: Int, kabupatenId: Int) = executeUseCase { callJenisPelayananCoroutine(moduleId, kabupatenId) }

    fun callJenisKeputusan(position: Int, moduleId: Int, kabupatenId: Int) =
        executeUseCase { callJenisKeputusanCoroutine(position, moduleId, kabupatenId) }

    fun callAttachment(position: Int, kabupatenId: Int) = executeUseCase { callAttachmentCoroutine(position, kabupatenId) }

    fun callKecamatan(kabupatenId: Int) = executeUseCase { CallKecamatanCoroutine(this, kabupatenId)() }

    fun callKelurahan(kabupatenId: Int, kodeKecamatan: String?) =
        executeUseCase { CallKelurahanCoroutine(this, kabupatenId, "" + kodeKecamatan)() }

    fun deleteDraft(draftId: Long) = executeUseCase { DeleteDraftCoroutine(this, draftId)() }

    /** Fills the request from the form and keeps it as a draft (a new one when draftId is 0). */
    fun saveDraft(
        title: String, passId: Int, draftId: Long, kabupatenId: Int, taxNumber: String, npwp: String?, email: String,
        jenisPelayananIndex: Int, jenisKeputusanIndex: Int, name: String, address: String, city: String,
        kecamatan: String, kelurahan: String, phone: String, note: String,
    ) {
        // Loading is posted before the request is filled, so observers see it even if the fill
        // throws.
        draftResult.postValue(LoadingState())
        // passId becomes tiketKategoriId, and a null npwp is sent as an empty string.
        fillRequestService(this, kabupatenId, passId, taxNumber, "" + (npwp ?: ""), email, jenisPelayananIndex,
            jenisKeputusanIndex, name, address, city, kecamatan, kelurahan, phone, note)
        executeUseCase {
            // The draft's type: 6 (the officer's form) for an officer, else 2.
            val type = if (app.session.UserSession.officerDomainDao == null) 2 else 6
            // According to the KDoc, a draftId of 0 creates a new draft, while any other value
            // refers to an existing one.
            val result = taxRepository.submitPbbDraft(draftId, kabupatenId, type, title, 0, "", requestService)
            // Any result other than a success posts a default error message rather than the
            // details of the call.
            draftResult.postValue(if (result is result.Success) SuccessState(true) else ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

    /** Fills the request from the form and sends it with its files (submitRequest). */
    fun sendData(
        deepLink: String, title: String, passId: Int, draftId: Long, kabupatenId: Int, taxNumber: String,
        npwp: String?, email: String, jenisPelayananIndex: Int, jenisKeputusanIndex: Int, name: String,
        address: String, city: String, kecamatan: String, kelurahan: String, phone: String, note: String,
    ) {
        // Loading is posted first. The fill then runs on the caller's thread, and the submission
        // runs inside executeUseCase.
        submitResult.postValue(LoadingState())
        fillRequestService(this, kabupatenId, passId, taxNumber, "" + (npwp ?: ""), email, jenisPelayananIndex,
            jenisKeputusanIndex, name, address, city, kecamatan, kelurahan, phone, note)
        // submitRequest posts the final success or error state to submitResult itself, which is
        // what sendState exposes.
        executeUseCase { submitRequest(this, requestService) }
    }
}
