/*
 * Maps a single officer payload into an OfficerDomainDao. The mapping sits in a companion function
 * so list responses such as OfficerResponse reuse it for each element. The nested detailsPegawais
 * object supplies the dinas, jabatan and divisi values, each only when its sub-object is present.
 */
package co.id.valdevel.data_garrodor_pemda.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.OfficerDao
import com.valdevel.domain_user.data.OfficerDomainDao

import org.koin.core.component.KoinComponent

import app.config2.DomainMapper

@Keep
class GalteTecResponse : BaseApiDao<OfficerDao>(), DomainMapper<OfficerDomainDao>, KoinComponent {


    companion object {
        /**
         * Accepts null and then returns an OfficerDomainDao with nothing copied, so it never
         * returns null.
         */
        fun mapOfficerToDomain(officerDao: OfficerDao?): OfficerDomainDao {
            val domain = OfficerDomainDao()
            officerDao?.let {
                domain.pegawaiId = it.id
                domain.name = it.nama
                domain.email = it.email
                domain.nip = it.nip
                domain.kabupatenKotaId = it.kabupatenKotaId
                domain.description = it.description

                // Missing details or sub-objects are skipped independently; for example, a null
                // opds leaves dinas and dinasId unset while jabatan and divisi are still copied.
                it.detailsPegawais?.let { officerPr ->
                    officerPr.opds?.let { officerDinas ->
                        domain.dinas = officerDinas.nama
                        domain.dinasId = officerDinas.id
                    }

                    officerPr.jabatans?.let { officerJabatan ->
                        domain.jabatan = officerJabatan.nama
                        domain.jabatanId = officerJabatan.id
                        domain.suratKeputusanId = officerJabatan.suratKeputusanId
                    }

                    officerPr.divisis?.let { officerDivisi ->
                        domain.divisi = officerDivisi.name
                        domain.divisiId = officerDivisi.id
                    }
                }
            }
            return domain
        }
    }

    override fun mapToDomainModel(): OfficerDomainDao {
        return mapOfficerToDomain(data)
    }
}
