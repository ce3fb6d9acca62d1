/*
 * Orders tax objects by nomorIdentitasWp using compareValues, under which a null number sorts
 * before any non-null one.
 */
package app.solmedor.report

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import java.util.Comparator

/**
 * Orders tax objects by taxpayer identity number.
 */
class NomorIdentitasComparator : Comparator<TaxObjectDomainDao> {
    override fun compare(taxObjectDomainDao: TaxObjectDomainDao, taxObjectDomainDao2: TaxObjectDomainDao): Int {
        return compareValues(taxObjectDomainDao.nomorIdentitasWp, taxObjectDomainDao2.nomorIdentitasWp)
    }
}
