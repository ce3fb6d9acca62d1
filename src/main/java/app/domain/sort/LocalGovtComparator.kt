package app.domain.sort

import com.valdevel.core.utils.LocalGovtDomainDao
import java.util.Comparator

/** Orders local governments by name, ignoring case; a null name comes first. */
class LocalGovtComparator : Comparator<LocalGovtDomainDao> {
    override fun compare(o1: LocalGovtDomainDao, o2: LocalGovtDomainDao): Int =
        compareValues(o1.name?.lowercase(), o2.name?.lowercase())
}
