/*
 * Turns an officer API response into a yes-or-no validity check. It is true only when data is
 * present and its TanggalAkhirBerlaku value is later than the current epoch-millisecond clock.
 */
package co.lorrevan

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.GarrodorOfficerDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent as a_2

@Keep
class GarrodorOfficerResponse: BaseApiDao<GarrodorOfficerDao>(), DomainMapper<Boolean>, a_2 {
    override fun mapToDomainModel(): Boolean {
        return if (data != null) {
            val currentTime = System.currentTimeMillis()
            // The comparison is strict. An end value equal to the current millisecond already
            // counts as expired, and a missing data object also gives false.
            if (data!!.TanggalAkhirBerlaku > currentTime) {
                true
            } else
                false
        } else
            false
    }
}
