/*
 * Loads one level of the four cascading OPD filter lists and writes the outcome to the view model.
 * A fetch clears the lists at and below its level, asks the repository for OPD items, drops any
 * already in the list one level up, sorts the rest into that level's list and then publishes a
 * state on opdResult. The view model's level field records which list was refilled, and the
 * spinner listener's observer reads it to pick the spinner to repopulate.
 */
package feature.garrodor.filter

import androidx.activity.result.LiveDataHelpers
import app.area.AreaUtils
import app.res.ids.StringRes
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import result.Failure
import result.Loading
import result.Success

object FilterServicesFetchCoroutine {
    /**
     * Clears the lists from [level] down, loads the OPD options for it and
     * publishes the outcome to the view model's opdResult.
     */
    suspend fun fetch(
        viewModel: FilterServicesViewModel,
        level: Int,
        kabupatenKotaId: Int,
        opdKabupatenKotaId: Int?
    ) {
        // Set before anything is published, so an observer of opdResult always sees the level this
        // fetch refills.
        viewModel.level = level
        viewModel.opdResult.value = LoadingState()
        val kelurahan = viewModel.kelurahanList
        val rtList = viewModel.rtList
        val rwList = viewModel.rwList
        // Levels map to lists as 1 opdList, 2 kelurahanList, 3 rtList, 4 rwList. Level 2 keeps
        // opdList but empties the three lists below it, and any level above 3 clears only rwList.
        when (level) {
            1 -> {
                viewModel.opdList.clear()
                kelurahan.clear()
                rtList.clear()
                rwList.clear()
            }

            2 -> {
                kelurahan.clear()
                rtList.clear()
                rwList.clear()
            }

            3 -> {
                rtList.clear()
                rwList.clear()
            }

            else -> rwList.clear()
        }
        when (val result = viewModel.repository.getOpdList(kabupatenKotaId, opdKabupatenKotaId)) {
            is Success<*> -> {
                val response = result.value as List<OpdDomainDao>
                // Items already listed on the previous level are left out
                val sourceList: ArrayList<OpdDomainDao> = when (level) {
                    2 -> viewModel.opdList
                    3 -> viewModel.kelurahanList
                    4 -> viewModel.rtList
                    else -> ArrayList()
                }
                // Membership uses equals, so an item is dropped only if it equals one in the list
                // above. Level 1 and levels above 4 filter nothing.
                var filtered: List<OpdDomainDao> = response
                if (response.isNotEmpty() && sourceList.isNotEmpty()) filtered =
                    response.filter { it !in sourceList }
                // If filtering leaves nothing, an ErrorState is sent whose message is the empty
                // string resource. The spinner listener recognises that message and does not show
                // it.
                if (filtered.isNotEmpty()) {
                    when (level) {
                        1 -> {
                            val target = viewModel.opdList
                            // In kecamatan mode, only names containing "Kecamatan" (case ignored)
                            // are kept; a null name becomes the text "null" and is dropped. If
                            // this leaves nothing, opdList stays empty but SuccessState is still
                            // sent.
                            val sortedList = if (AreaUtils.isKecamatanMode()) {
                                filtered.filter{ "${it.opdKabupatenKotaName}".contains("Kecamatan", true) }.sortedWith(KecamatanNameComparator())
                            }else {
                                filtered.sortedWith(KabupatenNameComparator())
                            }
                            target.addAll(sortedList)
                        }
                        2 -> viewModel.kelurahanList.addAll(filtered.sortedWith(KelurahanNameComparator()))
                        3 -> viewModel.rtList.addAll(filtered.sortedWith(ServiceNameComparator()))
                        else -> viewModel.rwList.addAll(filtered.sortedWith(OpdNameComparator()))
                    }
                    // Carries the unfiltered response, not the items that were added to the list.
                    viewModel.opdResult.value = SuccessState(response)
                } else viewModel.opdResult.value = ErrorState(
                    Throwable(
                        ValdevelApp.applicationInstance.getString(
                            StringRes.empty
                        )
                    )
                )
            }

            is Failure<*> -> viewModel.opdResult.value =
                ErrorState(result.error.throwable)

            is Loading -> LiveDataHelpers.setLoading(viewModel.opdResult)
        }
    }

    /**
     * All five comparators order by opdKabupatenKotaName, and compareValues puts null names first.
     */
    class OpdNameComparator : java.util.Comparator<OpdDomainDao> {
        override fun compare(o1: OpdDomainDao, o2: OpdDomainDao): Int {
            return compareValues(o1.opdKabupatenKotaName, o2.opdKabupatenKotaName)
        }
    }

    class ServiceNameComparator : java.util.Comparator<OpdDomainDao> {
        override fun compare(o1: OpdDomainDao, o2: OpdDomainDao): Int {
            return compareValues(o1.opdKabupatenKotaName, o2.opdKabupatenKotaName)
        }
    }

    class KelurahanNameComparator : java.util.Comparator<OpdDomainDao> {
        override fun compare(o1: OpdDomainDao, o2: OpdDomainDao): Int {
            return compareValues(o1.opdKabupatenKotaName, o2.opdKabupatenKotaName)
        }
    }

    class KecamatanNameComparator : Comparator<OpdDomainDao> {
        override fun compare(
            o1: OpdDomainDao,
            o2: OpdDomainDao
        ): Int {
            return compareValues(o1.opdKabupatenKotaName, o2.opdKabupatenKotaName)
        }
    }

    class KabupatenNameComparator : Comparator<OpdDomainDao> {
        override fun compare(
            o1: OpdDomainDao,
            o2: OpdDomainDao
        ): Int {
            return compareValues(o1.opdKabupatenKotaName, o2.opdKabupatenKotaName)
        }
    }
}
