/*
 * Loads the decision types for the service type at a 1-based spinner position, keeps them in
 * jenisKeputusanList and posts a spinner array whose first item is a prompt. The repository is
 * called with year, thn and the service code after a loading state and a 100 ms delay. A Success
 * result replaces the list with the fetched data. A Loading or Failure result instead rebuilds the
 * list from fixed entries chosen by the service code. When that fixed list is empty, Loading posts
 * loading again and Failure posts the error.
 */
package welnevan.callbacks

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import outcome.Failure
import outcome.Loading
import outcome.Success
import app.resource.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun WelneVanViewModel.callJenisKeputusanCoroutine(
    pos: Int,
    year: Int,
    thn: Int
) {
    LoadingStates.postLoading(jenisKeputusanResult)
    delay(100)
    // pos must lie in 1..jenisPelayananList.size, because pos 1 maps to index 0 and no range check
    // guards this read.
    val kodeJenisPel =
        jenisPelayananList[pos.minus(1)].kodeJenisPelayanan
    val result2 = taxRepository.getJenisKeputusanList(year, thn, "$kodeJenisPel")
    when (result2) {
        is Loading -> {
            // This is the fixed fallback while the result is still loading. The list is cleared
            // first, so entries from an earlier service never remain.
            jenisKeputusanList.clear()
            if (!TextUtils.isEmpty(kodeJenisPel)) {
                // Codes 05, 07 and 08 each give one SPPT entry. Code 13 gives an NJOP entry and a
                // LUNAS certificate entry. Any other code adds nothing.
                when (kodeJenisPel) {
                    "05" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "A",
                                "SPPT",
                                year,
                                1
                            )
                        )
                    }
                    "07" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "A",
                                "SPPT",
                                year,
                                1
                            )
                        )
                    }
                    "08" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "A",
                                "SPPT",
                                year,
                                1
                            )
                        )
                    }
                    "13" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "W",
                                "SURAT KETERANGAN NJOP",
                                year,
                                1
                            )
                        )
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "X",
                                "SURAT KETERANGAN LUNAS",
                                year,
                                1
                            )
                        )
                    }
                    else -> {}
                }
                // Only a non-empty fallback is posted as a success. An empty list, like an empty
                // or null code, posts a loading state again.
                if (jenisKeputusanList.isNotEmpty()) {
                    // The array has one slot more than the list, for the prompt. Code 13 gives
                    // size 3: prompt, NJOP, LUNAS.
                    val size = jenisKeputusanList.size.plus(1)
                    val decisionArr = arrayOfNulls<String>(size)
                    // The prompt is the default_spinner text, formatted with the decision_type
                    // label in lower case for the default locale.
                    decisionArr[0] = ValdevelApp.applicationInstance.getString(
                        AppStringRes.default_spinner,
                        ValdevelApp.applicationInstance.getString(AppStringRes.decision_type)
                            .lowercase(Locale.getDefault())
                    )
                    for (i in jenisKeputusanList.indices) {
                        // Item i lands at i + 1, behind the prompt. Concatenating with "" turns a
                        // null name into the text "null".
                        decisionArr[i.plus(1)] =
                            ("" + jenisKeputusanList[i].namaJenisKeputusan)
                    }
                    jenisKeputusanResult.postValue(SuccessState(decisionArr))
                } else LoadingStates.postLoading(jenisKeputusanResult)
            } else LoadingStates.postLoading(jenisKeputusanResult)
        }
        is Success -> {
            val jenisKeputusans: List<JenisKeputusanDomainDao> = result2.data
            // The fetched list fully replaces the previous one even when it is empty. In that case
            // the posted array holds only the prompt.
            jenisKeputusanList.clear()
            jenisKeputusanList.addAll(jenisKeputusans)
            // This uses the same layout as the fallback: prompt at 0 and decision i at i + 1, so
            // array position p matches list index p - 1.
            val decisionArr = arrayOfNulls<String>(jenisKeputusanList.size.plus(1))
            decisionArr[0] = ValdevelApp.applicationInstance.getString(
                AppStringRes.default_spinner,
                ValdevelApp.applicationInstance.getString(AppStringRes.decision_type)
                    .lowercase(Locale.getDefault())
            )
            for (i in jenisKeputusanList.indices) {
                decisionArr[i.plus(1)] = ("" + jenisKeputusanList[i].namaJenisKeputusan)
            }
            jenisKeputusanResult.postValue(SuccessState(decisionArr))
        }
        is Failure -> {
            val error = result2.error
            // On failure the same fixed entries are built as for Loading, so services 05, 07, 08
            // and 13 still get choices.
            jenisKeputusanList.clear()
            if (!TextUtils.isEmpty(kodeJenisPel)) {
                when (kodeJenisPel) {
                    "05" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(
                                thn,
                                "A",
                                "SPPT",
                                year,
                                1
                            )
                        )
                    }

                    "07" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(thn, "A", "SPPT", year, 1)
                        )
                    }

                    "08" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(thn, "A", "SPPT", year, 1)
                        )
                    }

                    "13" -> {
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(thn, "W", "SURAT KETERANGAN NJOP", year, 1)
                        )
                        jenisKeputusanList.add(
                            JenisKeputusanDomainDao(thn, "X", "SURAT KETERANGAN LUNAS", year, 1)
                        )
                    }
                    else -> {}
                }
                // An empty fallback, or an empty or null service code, posts the error carrying
                // the failure's throwable instead.
                if (jenisKeputusanList.isNotEmpty()) {
                    val size = jenisKeputusanList.size.plus(1)
                    val decisionArr = arrayOfNulls<String>(size)
                    decisionArr[0] = ValdevelApp.applicationInstance.getString(
                        AppStringRes.default_spinner,
                        ValdevelApp.applicationInstance.getString(AppStringRes.decision_type)
                            .lowercase(Locale.getDefault())
                    )
                    for (i in jenisKeputusanList.indices) {
                        decisionArr[i.plus(1)] =
                            ("" + jenisKeputusanList[i].namaJenisKeputusan)
                    }
                    jenisKeputusanResult.postValue(SuccessState(decisionArr))
                } else jenisKeputusanResult.postValue(ErrorState(error.throwable))
            } else jenisKeputusanResult.postValue(ErrorState(error.throwable))
        }
    }
}
