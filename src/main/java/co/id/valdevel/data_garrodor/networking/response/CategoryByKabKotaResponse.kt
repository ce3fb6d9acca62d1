/*
 * Turns a response of groups, each holding ticket categories, into one flat list of
 * CategoryDomainDao. Groups are sorted by nama. In each group, two category codes are dropped, and
 * every other category is copied with a cleaned name, derived initials and its group's nama and
 * parentId. Each group's list is then sorted by name and appended in group order. Null data gives
 * an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.CategoryByKabKotaDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess
import java.util.Locale

@Keep
class CategoryByKabKotaResponse : BaseApiDao<List<CategoryByKabKotaDao>>(),
    DomainMapper<List<CategoryDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<CategoryDomainDao> {

        val groupList: MutableList<CategoryDomainDao> = ArrayList()

        // sortedWith returns a new sorted list and leaves data as it is; compareValues puts a null
        // nama before any non-null one.
        data?.let { dataRaw ->
            dataRaw.sortedWith(
                object : Comparator<CategoryByKabKotaDao> {
                    override fun compare(
                        item1: CategoryByKabKotaDao, item2: CategoryByKabKotaDao
                    ): Int {
                        return compareValues(item1?.nama, item2?.nama)
                    }

                }
            ).map { child ->
                val childList: MutableList<CategoryDomainDao> = ArrayList()

                runBlocking {
                    for (subChild in child.TicketCategories) {
                        // Codes "010601" and "010602" are skipped, ignoring case. A null code is
                        // kept, because equals on a null receiver is false here.
                        if (!subChild?.code.equals(
                                "010602", true
                            ) && !subChild?.code.equals(
                                "010601", true
                            )
                        ) {
                            val item = CategoryDomainDao()
                            var fullname: String = ""
                            // A null or empty name leaves fullname as "", so no "null" text gets
                            // into it.
                            if (!TextUtils.isEmpty(subChild?.name)) {
                                fullname = "" + subChild?.name
                            }
                            // Every slash becomes the word atau, e.g. "KTP/KK" becomes "KTP atau
                            // KK", before both the stored name and the initials are taken.
                            fullname = fullname.replace("/", " atau ", false)
                            item.id = subChild.id
                            item.dinasId = subChild.opdKabupatenKotaId
                            // Runs of whitespace shrink to one space only in the stored name. The
                            // initials below still split the unshrunk fullname on single spaces.
                            item.name = Regex("\\s+").replace(
                                fullname,
                                " "
                            )
                            // Initials: first letters of the first two words, or of the single word
                            var initials = ""
                            // If a word is empty, for example after a doubled space, first()
                            // throws. The catch prints the trace and keeps whatever initials were
                            // built up to that point.
                            try {
                                if (!TextUtils.isEmpty(fullname)) {
                                    if (fullname.contains(" ", false)) {
                                        val words = fullname.split(" ")
                                        if (words.size > 1) {
                                            // Takes the first letter of the first two words, e.g.
                                            // "Surat Izin Usaha" gives "SI". The uppercasing
                                            // follows the device's default locale.
                                            for (i in 0 until 2) {
                                                initials += words[i].first().toString().uppercase(
                                                    Locale.getDefault()
                                                )
                                            }
                                        }
                                    } else {
                                        // With no space, the name's first letter alone is used,
                                        // e.g. "Paspor" gives "P".
                                        initials = fullname.first().toString().uppercase(
                                            Locale.getDefault()
                                        )
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            item.initial = initials
                            item.opdName = child.nama
                            item.opdParendId = child.parentId
                            item.description = subChild?.description
                            item.estimation = subChild.estimation
                            item.code = subChild?.code
                            item.type = subChild.type
                            item.status = subChild.status
                            item.createdBy = subChild?.createdBy
                            item.createdAt = subChild.createdAt
                            item.updatedBy = subChild?.updatedBy
                            item.updatedAt = subChild.updatedAt
                            // Operating hours are copied only when jenisPendaftaranLayanan is 0.
                            // Otherwise jamOperasional keeps the CategoryDomainDao default.
                            if (subChild?.jenisPendaftaranLayanan == 0) {
                                item.jamOperasional = subChild?.jamOperasional
                            }
                            item.jenisPendaftaranLayanan = subChild.jenisPendaftaranLayanan
                            item.ikon = subChild?.Ikon
                            item.tipeLayanan = subChild.TipeLayanan
                            // value comes only from the first content config entry's Value; later
                            // entries are ignored.
                            if (subChild?.ticketCategoryContentConfig?.size!! > 0) {
                                item.value = subChild.ticketCategoryContentConfig.get(
                                    0
                                )?.Value
                            }

                            childList.add(item)
                        }
                    }
                }
                // Each name was set from the Regex result above, so it is non-null and the !!
                // holds. Sorting is per group only, so the group order from nama is kept.
                if (childList.size > 1) {
                    childList.sortWith(Comparator { item1, item2 -> item1.name!!.compareTo(item2.name!!) })
                }
                return@map childList
            }.forEach { fc: List<CategoryDomainDao> ->
                for (i in fc) {
                    groupList.add(i)
                }

                return@forEach
            }
        }
        return groupList
    }
}
