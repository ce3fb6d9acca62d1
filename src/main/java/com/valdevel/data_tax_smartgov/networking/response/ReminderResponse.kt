package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.ReminderDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.koin.core.component.KoinComponent

import mapper.DomainMapper

@Keep
class ReminderResponse : BaseApiDao<ReminderDao>(), DomainMapper<ReminderDomainDao>, KoinComponent
{

    override fun mapToDomainModel(): ReminderDomainDao {
        return toDomain(data)
    }

    companion object
    {
        fun toDomain(dao: ReminderDao?): ReminderDomainDao
        {
            val reminderDomainDao = ReminderDomainDao()
            // A null record, or any status other than 1, yields an empty ReminderDomainDao.
            if (dao != null && dao.status == 1) {
                reminderDomainDao.id = dao.id
                reminderDomainDao.kabupatenKotaId = dao.kabupatenKotaId
                reminderDomainDao.type = dao.type
                reminderDomainDao.platformType = dao.platformType
                reminderDomainDao.message = dao.message
                reminderDomainDao.dayOfMonth = dao.dayOfMonth
                // raw time comes in based on UTC
                val format = SimpleDateFormat("HH:mm:ss")
                format.timeZone = TimeZone.getTimeZone("UTC")
                // The raw text is the starting value, so after a parse failure the raw time is
                // kept and timeZone stays null.
                var dateFormatted: String? = dao.time
                var timeZone: String? = null
                try {
                    // Only ParseException is caught. For example, "01:30:00" read as UTC becomes
                    // "08:30" on a device whose zone is UTC+7.
                    val date = format.parse(dao.time)
                    val formatNew = SimpleDateFormat("HH:mm")
                    formatNew.timeZone = TimeZone.getDefault()
                    dateFormatted = formatNew.format(date)
                    val tz = TimeZone.getTimeZone("GMT")
                    val cal = Calendar.getInstance(tz, Locale.ENGLISH)
                    val date2 = cal.time
                    // This formatter uses the default zone, so the zone name printed is the
                    // device's own, whatever the calendar's zone is.
                    val sdf = SimpleDateFormat("z", Locale.ENGLISH)
                    timeZone = sdf.format(date2)
                    // The checks run in order on the zone text. For example, "GMT+07:00" gives
                    // WIB, and text matching none of them gives "".
                    timeZone = when {
                        timeZone.contains("07") -> "WIB"
                        timeZone.contains("08") -> "WITA"
                        timeZone.contains("09") -> "WIT"
                        else -> ""
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                reminderDomainDao.time = dateFormatted
                reminderDomainDao.timeZone = timeZone
                reminderDomainDao.createdAt = dao.createdAt
                reminderDomainDao.updatedAt = dao.updatedAt
            }
            return reminderDomainDao
        }
    }
}
