/*
 * Wraps an API response holding a list of PPATOfficerDao and converts it into PPATOfficerDomainDao
 * objects, dropping entries that have no kodePejabat.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PPATOfficerDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinContainer
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper

@Keep
class PPATOfficerResponse : BaseApiDao<List<PPATOfficerDao>?>(), DomainMapper<List<PPATOfficerDomainDao>?>, KoinAccess {

    override val koin: KoinContainer get() {
        return KoinAccess.GlobalKoin.requireKoin()
    }

    override fun mapToDomainModel(): List<PPATOfficerDomainDao>? {
        val data = mutableListOf<PPATOfficerDomainDao>()
        // A null payload gives an empty list. runBlocking runs the loop on the calling thread and
        // returns only after every entry has been processed.
        this.data?.let {
            runBlocking {
                it.forEach {
                    // TextUtils.isEmpty is true for both null and "", so entries with either value
                    // are skipped.
                    if (!TextUtils.isEmpty(it.kodePejabat)) {
                        // The arguments are positional, so their order must match the
                        // PPATOfficerDomainDao constructor exactly. Reordering them would silently
                        // swap values such as the phone and fax numbers.
                        data.add(
                            PPATOfficerDomainDao(
                                it.kodePropinsi,
                                it.kodeDati2,
                                it.kodePejabat,
                                it.kodeJenisPejabat,
                                it.namaPejabat,
                                it.alamatPejabat,
                                it.kotaPejabat,
                                it.faksimiliPejabat,
                                it.telpPejabat,
                                it.emailPejabat,
                                it.npwp
                            )
                        )
                    }
                }
            }
        }
        return data
    }

}
