/*
 * Maps each CategoryDao in data to a CategoryDomainDao one to one, keeping input order with no
 * filtering or sorting. Names get slashes replaced by atau, but whitespace is not collapsed, and
 * no initials, icon, service type or config value are set. A null data gives an empty list.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.CategoryDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess

@Keep
class CategoryResponse : BaseApiDao<List<CategoryDao>>(),
    DomainMapper<List<CategoryDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<CategoryDomainDao> {
        val list: MutableList<CategoryDomainDao> = ArrayList()

        data?.let {
            for (item in it) {
                val subChild = item
                val subItem = CategoryDomainDao()
                var fullname: String = ""

                // A null or empty name gives an empty fullname rather than the text "null".
                if (!TextUtils.isEmpty(subChild?.name)) {
                    fullname = "" + subChild?.name
                }
                // Replaces each slash, e.g. "SIM/STNK" becomes "SIM atau STNK".
                fullname = fullname.replace("/", " atau ", false)
                subItem?.id = subChild.id
                subItem?.dinasId = subChild.opdKabupatenKotaId
                subItem?.name = fullname
                subItem?.description = subChild?.description
                subItem?.estimation = subChild.estimation
                subItem?.code = subChild?.code
                subItem?.type = subChild.type
                subItem?.status = subChild.status
                subItem?.createdBy = subChild?.createdBy
                subItem?.createdAt = subChild.createdAt
                subItem?.updatedBy = subChild?.updatedBy
                subItem?.updatedAt = subChild.updatedAt

                // jamOperasional is copied only for jenisPendaftaranLayanan 0, as in the
                // by-kab/kota mapping; other values leave the default.
                if (subChild?.jenisPendaftaranLayanan == 0) {
                    subItem?.jamOperasional = subChild.jamOperasional
                }

                list.add(subItem)

            }
        }
        return list

    }
}
