package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.NotificationDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import koin.access.KoinAccess

@Keep
class NotificationResponse: BaseApiDao<List<NotificationDao>>(), DomainMapper<List<NotificationDomainDao>>, KoinAccess {
    override fun mapToDomainModel(): List<NotificationDomainDao> {
        val listNotification: MutableList<NotificationDomainDao> = mutableListOf()

        data?.forEach {
            val notification = NotificationDomainDao().apply {
                id = it.Id
                smartgovLayananId = it.SmartgovLayananId
                pegawaiIdAsal = it.PegawaiIdAsal
                pegawaiIdTujuan = it.PegawaiIdTujuan
                title = it.title
                description = it.content

                // TextUtils.isEmpty is true for both null and a zero-length string, so only a
                // non-empty link is rewritten. Any other entry falls through to the text rules
                // below.
                if (TextUtils.isEmpty(it.link).not()) {
                    // Test and demo links point to the main host
                    this.link = ("${it.link}")
                        .replace("test.portal.example", "portal.example", false)
                        .replace("demo.portal.example", "portal.example", false)
                } else {
                    // The four contains checks ignore case before the phrases are stripped; e.g.
                    // content "NOPD Anda dengan nomor 123 telah diverifikasi" loses both phrases
                    // and every space, leaving 123 and the link .../detail/123/.
                    if (it.title?.contains("Verifikasi", true) == true) {
                        if (it.title?.contains("lapor SPTPD", true) == true) {
                            if (it.content?.contains("NOPD Anda dengan nomor", true) == true) {
                                if (it.content?.contains("telah diverifikasi", true) == true) {
                                    //NOPD Anda dengan nomor {NOPD} telah diverifikasi
                                    it.content?.replace("NOPD Anda dengan nomor", "", false)
                                        ?.replace("telah diverifikasi", "", false)
                                        ?.replace(" ", "", false).also {data ->
                                            link = "app://portal.example/taxobject/solmedor/detail/${data}/"
                                        }
                                }
                            }
                        }
                    }

                    // This rule runs after the one above, so when both titles match, its link
                    // replaces the earlier one.
                    if (it.title?.contains("Kelola Objek Pajak", true) == true) {
                        // Unlike the other checks, this phrase is matched case-sensitively.
                        if (it.content?.contains("diberikan akses", false) == true) {
                            if (it.content?.contains("mengelola pajak", true) == true) {
                                if (it.content?.contains("oleh", true) == true) {
                                    // Text between "mengelola pajak" and "oleh"
                                    val x = it.content?.split("mengelola pajak", ignoreCase = true)?.get(1)?.split("oleh", ignoreCase = true)?.get(0)?.trim()
                                    link = "app://portal.example/taxobject/solmedor/detail/$x/"
                                }
                            }
                        }
                    }
                }

                isRead = it.Status
                createdBy = it.CreatedBy
                createdAt = it.CreatedAt
                updatedBy = it.UpdatedBy
                updatedAt = it.UpdatedAt
            }

            listNotification.add(notification)
        }

        return listNotification
    }
}
