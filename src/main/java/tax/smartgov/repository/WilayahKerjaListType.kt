/*
 * Concrete RequestHolder subclass whose type argument is List<RequestWilayahKerjaPPATDomainDao>.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import reflection.RequestHolder

class WilayahKerjaListType : RequestHolder<List<RequestWilayahKerjaPPATDomainDao>>()
