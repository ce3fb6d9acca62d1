/*
 * Loads a draft by id from taxRepository and spreads its fields over the view model's live data
 * before posting the whole draft to draftResponse. Nothing runs while callDraft already holds a
 * value. On success, callDraftLiveData is set to false. Each non-null field of the request detail
 * then becomes a new domain object carrying only its name or code, and the attachment JSON string
 * is parsed into a list. draftResponse is posted last, and a failure posts a fixed not-found
 * message.
 */
package welnevan.callbacks

import android.text.TextUtils
import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import reflection.RequestHolder
import result.Failure
import result.Success

class GetDraftByIdCoroutine(private val viewModel: WelneVanViewModel, private val draftId: Long) {
    suspend operator fun invoke() {
        // The repository is not called again while callDraft is set, so the field live data are
        // not re-posted.
        if (viewModel.callDraft.value != null) {
            return
        }
        when (val call = viewModel.taxRepository.getDraftWelneVan(draftId)) {
            is Success -> {
                val body = call.data
                                viewModel.callDraftLiveData.postValue(false)

                // Without a pbbRequestServiceDomainDao, no field live data are posted, but
                // draftResponse still receives the body below.
                body.pbbRequestServiceDomainDao?.let { pbbRequestServiceDomainDao ->
                    pbbRequestServiceDomainDao.detail?.let { detail ->

                        detail.namaJenisPelayanan?.let { namaJenisPelayananValue ->
                            val jenisPelayanan = JenisPelayananDomainDao().apply {
                                namaJenisPelayanan = namaJenisPelayananValue
                            }
                            viewModel.jenisPelayananLiveData.postValue(jenisPelayanan)
                        }

                        // Only kode is set on the new KecamatanDomainDao, and the kelurahan below
                        // gets only kode too; their other properties keep the class defaults.
                        detail.kodeKecamatan?.let { kodeKecamatan ->
                            val kecamatan = KecamatanDomainDao().apply {
                                kode = kodeKecamatan
                            }
                            viewModel.selectedKecamatanLiveData.postValue(kecamatan)
                        }

                        detail.kodeKelurahan?.let { kodeKelurahan ->
                            val kelurahan = KelurahanDomainDao().apply {
                                kode = kodeKelurahan
                            }
                            viewModel.selectedKelurahanLiveData.postValue(kelurahan)
                        }

                    }

                    // The decision is posted only when its name is present; the code is copied
                    // with it even if the code is null.
                    if (pbbRequestServiceDomainDao.namaJenisKeputusan != null) {
                        val jenisKeputusan = JenisKeputusanDomainDao().apply {
                            namaJenisKeputusan = pbbRequestServiceDomainDao.namaJenisKeputusan
                            kodeJenisKeputusan = pbbRequestServiceDomainDao.kodeJenisKeputusan
                        }
                        viewModel.jenisKeputusanLiveData.postValue(jenisKeputusan)
                    }

                    // documentDomainDaos holds the attachments as a JSON array string; a null or
                    // empty string skips parsing and posts no attachments.
                    if (!TextUtils.isEmpty(pbbRequestServiceDomainDao.documentDomainDaos)) {
                        try {
                            @Suppress("SpellCheckingInspection")
                            val type = object : RequestHolder<ArrayList<TaxAttachmentDomainDao?>?>() {
                            }.type
                            // The type from the anonymous RequestHolder subclass is what tells
                            // Gson the element type of the list it builds.
                            val attachments: ArrayList<TaxAttachmentDomainDao> = ValdevelApp.gson.fromJson(pbbRequestServiceDomainDao.documentDomainDaos, type)
                            viewModel.attachmentsLiveData.postValue(attachments)
                        } catch (exe: java.lang.Exception) {
                            exe.printStackTrace()
                        }
                    }
                }

                viewModel.draftResponse.postValue(SuccessState(body))
            }
            is Failure -> {
                // The failure's own error is dropped, so observers of this branch always see the
                // not-found message.
                viewModel.draftResponse.postValue(ErrorState(Throwable(ErrorMessages.dataNotFoundMessage)))
            }
            else -> {}
        }

    }
}
