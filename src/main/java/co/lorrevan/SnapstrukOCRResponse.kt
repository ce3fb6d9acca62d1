/*
 * Maps an OCR API response into a SnapstrukOCRDomainDao that carries only the transaction sum.
 * Every other part of the response is dropped.
 */
package co.lorrevan

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.SnapstrukOCRDao
import co.id.valdevel.domain_garrodor.data.SnapstrukOCRDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent as a_2

@Keep
class SnapstrukOCRResponse: BaseApiDao<SnapstrukOCRDao>(), DomainMapper<SnapstrukOCRDomainDao>, a_2 {

    companion object {
    }

    override fun mapToDomainModel(): SnapstrukOCRDomainDao {
        // Reading the inherited data into a local val gives one snapshot for the null-safe chain
        // below, without repeated non-null assertions.
        val data = data
        return SnapstrukOCRDomainDao().apply {
            // If data or trx is null, sum is left at its default.
            data?.trx?.let { sum = it.sum }
        }
    }
}
