/*
 * Reacts to a pick in one of the fragment's area spinners, with position telling which one. On
 * position 1, it resolves a kabupatenKotaId, asks the filter view model for the next level, and
 * fills the kecamatan or kelurahan spinner when the result arrives. On position 2, it only clears
 * that spinner's error and reloads categories. Spinner item 0 counts as no choice. Results come
 * back through the opdResult LiveData, observed with the fragment as lifecycle owner.
 */
package x8

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.resources4.ErrorState
import app.resources4.EmptyState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.res.ids.StringRes
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import feature.garrodor.filter.FilterServicesFetchCoroutine
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment
import app.prefs.PreferenceHelper
import java.util.ArrayList

class BogorAreaSpinnerListener(
    private val fragment: BogorCreateRequestServicesFragment,
    private val position: Int,
    private val opdDomains: ArrayList<OpdDomainDao>,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Runs for every pick, pos 0 included, before any other step.
        fragment.resetSelection(position)
        if (pos > 0) {
            when (position) {
                1 -> {
                    fragment.binding.tvKecamatan.error = null
                    // opdDomains has no entry for spinner item 0, so pos 3 maps to opdDomains[2].
                    val domainSelected = opdDomains[pos - 1]
                    // A domain without an opdKabupatenKotaName sends no request.
                    if (!domainSelected.opdKabupatenKotaName.isNullOrEmpty()) {
                        val kabupatenKotaId: Int =
                            try {
                                // A null id gives -1 directly; only a conversion that throws
                                // reaches the preference fallback.
                                domainSelected.kabupatenKotaId?.toInt() ?: -1
                            } catch (e: Exception) {
                                // Fall back to the area stored in preferences
                                var area: LocalGovtDomainDao? = null
                                // If the SELECTED_AREA JSON is empty, fails to parse, or lacks an
                                // id, the result stays -1.
                                val json = PreferenceHelper.getString2("SELECTED_AREA")
                                if (!TextUtils.isEmpty(json)) {
                                    try {
                                        val obj = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, json) as LocalGovtDomainDao?
                                        if (obj != null) area = obj
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                                area?.kabupatenKotaId ?: -1
                            }

                        val opdKabupatenKotaId = domainSelected.opdKabupatenKotaId

                        // -1 means there is no usable id, so no request is sent.
                        if (kabupatenKotaId > -1) {
                            // Because the fragment is the lifecycle owner, this observer is
                            // dropped when the fragment is destroyed.
                            fragment.filterViewModel.opdResult.observe(fragment) { state ->
                                when (state) {
                                    is LoadingState -> fragment.showNoticeView()
                                    is SuccessState -> {
                                        fragment.hideNoticeView()
                                        // The view model's level, not this listener's position,
                                        // decides which spinner gets filled.
                                        val level = fragment.filterViewModel.level
                                        fragment.resetSelection(level)
                                        when (level) {
                                            1 -> fragment.setupSpinner(1, fragment.binding.spKecamatan, fragment.filterViewModel.opdList)
                                            2 -> fragment.setupSpinner(2, fragment.binding.spKelurahan, fragment.filterViewModel.kelurahanList)
                                        }
                                    }
                                    is ErrorState -> {
                                        fragment.hideNoticeView()
                                        // Errors whose message contains the StringRes.empty text
                                        // stay silent; a null throwable or message is still shown.
                                        if (state.throwable?.message?.contains(fragment.getString(StringRes.empty)) != true)
                                            fragment.showThrowableError(state.throwable)
                                    }
                                    is EmptyState -> {
                                        fragment.hideNoticeView()
                                        fragment.showNoConnectionSheet {}
                                    }
                                }
                            }
                            // Passes position + 1, so a pick on position 1 asks for level 2.
                            fragment.filterViewModel.getOpd(position + 1, kabupatenKotaId, opdKabupatenKotaId)
                        }
                    }
                }
                // Position 2 has no follow-up list to fetch.
                2 -> {
                    fragment.binding.tvKelurahan.error = null
                    fragment.loadCategories()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
