package tax.smartgov.repository

import holder.RequestHolder
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao

/**
 * Binds RequestHolder to UserPelaporanSolmeDorDomainDao as a named subclass.
 */
class UserPelaporanSolmeDorTypeToken : RequestHolder<UserPelaporanSolmeDorDomainDao>()
