/*
 * Maps a list-shaped API payload to domain objects by sending each element through the
 * single-record mapper, so both response types produce identical records. The output is a new
 * ArrayList that keeps the source order and any duplicates.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class UsersPelaporanSolmeDorResponse : BaseApiDao<List<UserPelaporanSolmeDorDao>>(),
    DomainMapper<List<UserPelaporanSolmeDorDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<UserPelaporanSolmeDorDomainDao> {
        val retval = ArrayList<UserPelaporanSolmeDorDomainDao>()
        // A null data list yields an empty list, never null.
        data?.let { list ->
            runBlocking {
                // A null element would still produce a default-filled domain object, because the
                // shared mapper accepts null.
                list.forEach {
                    retval.add(UserPelaporanSolmeDorResponse.userPelaporanSolmeDorDaoToDomain(it))
                }
            }
        }
        return retval
    }
}
