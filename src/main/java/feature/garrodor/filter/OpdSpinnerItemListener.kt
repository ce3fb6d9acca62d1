/*
 * Handles a pick in one OPD filter spinner by resolving a kabupaten/kota id for the picked item
 * and loading the next level down. It clears the filters below this level, then observes the view
 * model's opdResult to show or hide the notice view, repopulate a spinner or show an error. It
 * then starts FilterServicesFetchCoroutine.fetch through executeUseCase at level + 1. The observer
 * is registered before the fetch starts, so it is in place for the states that fetch publishes.
 */
package feature.garrodor.filter

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.prefs.PreferenceHelper
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment

class OpdSpinnerItemListener(
    private val fragment: FilterServicesFragment,
    private val level: Int,
    private val opdList: List<OpdDomainDao>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Runs first, so even picking the placeholder at position 0 empties the filters below this
        // level.
        fragment.clearDownstreamFilters(level)
        if (position > 0) {
            // The adapter's first row is a placeholder, so spinner position n maps to opdList[n -
            // 1]; for example, position 3 picks opdList[2].
            val selectedItem = opdList[position - 1]
            val opdName = selectedItem.opdKabupatenKotaName
            if (!opdName.isNullOrEmpty()) {
                val kabupatenKotaIdText = selectedItem.kabupatenKotaId
                // A null id gives -1. Text that fails toInt falls back to the kabupatenKotaId of
                // the area JSON saved under SELECTED_AREA, and to -1 if that is empty, cannot be
                // parsed or has no id.
                val kabupatenKotaId = if (kabupatenKotaIdText != null) {
                    try {
                        kabupatenKotaIdText.toInt()
                    } catch (e: Exception) {
                        // Not a number: fall back to the area saved in preferences
                        val areaJson = PreferenceHelper.getString("SELECTED_AREA")
                        val selectedArea: LocalGovtDomainDao? = if (!TextUtils.isEmpty(areaJson)) {
                            try {
                                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, areaJson) as LocalGovtDomainDao?
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        selectedArea?.kabupatenKotaId ?: -1
                    }
                } else {
                    -1
                }
                val opdKabupatenKotaId = selectedItem.opdKabupatenKotaId
                // Only an id of 0 or more starts a load; -1 stops here, after the downstream
                // filters have already been cleared.
                if (kabupatenKotaId > -1) {
                    // The observer is tied to the fragment's lifecycle; a state fetch publishes on
                    // opdResult reaches it only if no observer added before it has taken it.
                    fragment.viewModel.opdResult.observe(fragment) { r ->
                        if (r is LoadingState<*>) {
                            fragment.showNoticeView()
                        } else if (r is SuccessState<*>) {
                            fragment.hideNoticeView()
                            // Uses the level set by the fetch, not this listener's level, so a
                            // pick at level 1 refills the level-2 spinner.
                            val previousLevel = fragment.viewModel.level
                            fragment.clearDownstreamFilters(previousLevel)
                            // Level 1 refills spOpd, level 2 refills spKelurahan from
                            // kelurahanList, level 3 refills spRw from rtList, and any other level
                            // refills spRt from rwList. Every level except 1 also passes its
                            // container layout.
                            when (previousLevel) {
                                1 -> fragment.populateSpinner(
                                    previousLevel,
                                    fragment.binding.spOpd,
                                    fragment.viewModel.opdList,
                                    null
                                )

                                2 -> fragment.populateSpinner(
                                    previousLevel,
                                    fragment.binding.spKelurahan,
                                    fragment.viewModel.kelurahanList,
                                    fragment.binding.llKelurahan
                                )

                                3 -> fragment.populateSpinner(
                                    previousLevel,
                                    fragment.binding.spRw,
                                    fragment.viewModel.rtList,
                                    fragment.binding.llRw
                                )

                                else -> fragment.populateSpinner(
                                    previousLevel,
                                    fragment.binding.spRt,
                                    fragment.viewModel.rwList,
                                    fragment.binding.llRt
                                )
                            }
                        } else if (r is ErrorState<*>) {
                            fragment.hideNoticeView()
                            val error = r.error
                            // The fetch reports "nothing new" as an error whose message is the
                            // empty string resource. That exact message is suppressed, while a
                            // null error or any other message is shown.
                            if (error == null || !error.message.equals(
                                    fragment.getString(StringRes.empty), ignoreCase = false
                                )
                            ) fragment.showThrowableError(error)
                        } else if (r is EmptyState<*>) {
                            fragment.hideNoticeView()
                            // EmptyState opens the no-connection sheet with a callback that does
                            // nothing.
                            fragment.showNoConnectionSheet(NoOpCallback)
                        }
                    }
                    val model = fragment.viewModel
                    // Loads the level below the one picked; for example, a pick in the level-2
                    // spinner fetches level 3 and refills rtList.
                    val backgroundLevel = level + 1
                    model
                        .executeUseCase {
                            FilterServicesFetchCoroutine.fetch(
                                viewModel = model,
                                level = backgroundLevel,
                                kabupatenKotaId = kabupatenKotaId,
                                opdKabupatenKotaId = opdKabupatenKotaId
                            )
                        }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
