/*
 * Decides whether the signed-in user may use an entry reported by the server, giving a status flag
 * and a localized message. It reads the stored user JSON to get the current email, picks one
 * record from the returned list, and then maps that record's status and owner email to the message
 * and flag. One branch also removes stored preferences, so this mapping has a side effect.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import app.prefs.PreferenceHelper
import app.session.UserSession
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.x0_2
import koin.access.KoinAccess
import constants.BillTypes
import kotlinx.coroutines.runBlocking
import resources.R

@Keep
class CheckVerifSolmeDorResponse :
    BaseApiDao<List<UserPelaporanSolmeDorDao>>(),
    DomainMapper<CheckVerifSolmeDorDomainDao>,
    KoinAccess {

    override fun mapToDomainModel(): CheckVerifSolmeDorDomainDao {
        val domain = CheckVerifSolmeDorDomainDao()

        // These defaults are what is returned when no user can be loaded or when the payload is
        // null or empty.
        domain.message = ValdevelApp.getApplicationInstance()
            .getString(R.string.cant_use_op_because_unverif)
        domain.status = false

        var currentUserEmail = ""

        // An empty stored JSON or any parse exception yields null here.
        val userDao: UserDomainDao? = try {
            val userDataJson = UserSession.loadUserData()

            if (!TextUtils.isEmpty(userDataJson)) {
                ValdevelApp.gson.fromJson(userDataJson, UserDomainDao::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The elvis return leaves before data is read, so a missing user always gets the
        // unverified message with status false.
        currentUserEmail += (userDao ?: return domain).email

        data?.let {
            if (it.isNotEmpty()) {
                var resultData: UserPelaporanSolmeDorDao = it[0]

                // With a single entry, that entry is used as is. With several, entries are scanned
                // in list order and each check may replace the current pick, so a later match
                // overrides an earlier one. An entry with the user's own email replaces the pick
                // only while the pick's status is STATUS_INACTIVE or 0.
                if (it.size > 1) {
                    runBlocking {
                        // prefer the current user's entry; an entry with the verified status always wins
                        for (item in it) {
                            if (item.userEmail.equals(currentUserEmail, ignoreCase = false)) {
                                if (resultData.status == BillTypes.STATUS_INACTIVE) {
                                    resultData = item
                                }
                            }

                            if (item.userEmail.equals(currentUserEmail, ignoreCase = false)) {
                                if (resultData.status == 0) {
                                    resultData = item
                                }
                            }

                            if (item.status == BillTypes.STATUS_VERIFIED) {
                                resultData = item
                            }
                        }
                    }
                }

                // 0 = belum diverif
                if (resultData.status == 0) {
                    // If the status 0 entry is the user's own, the result is true with the
                    // unverified message. If it belongs to someone else, the message is cleared
                    // and the flag is false.
                    if (resultData.userEmail.equals(currentUserEmail, ignoreCase = false)) {
                        domain.message = ValdevelApp.getApplicationInstance()
                            .getString(R.string.cant_use_op_because_unverif)
                        domain.status = true
                    } else {
                        domain.message = null
                        domain.status = false
                    }
                } else if (resultData.status == BillTypes.STATUS_INACTIVE) {
                    // An inactive pick clears the message and reports false, whoever owns the
                    // entry.
                    domain.message = null
                    domain.status = false
                } else {
                    // diverif
                    if (resultData.userEmail.equals(currentUserEmail, ignoreCase = false)) {
                        // Any other status is handled as verified. The user's own entry gets the
                        // verified message, and another user's entry gets the already-used
                        // message; both set status true.
                        domain.message = ValdevelApp.getApplicationInstance()
                            .getString(R.string.op_has_been_verified)
                        domain.status = true

                        // The value from x0_2.e() is passed as the prefix to
                        // PreferenceHelper.removeWithPrefix. This removal runs only when the
                        // picked entry is verified and is the user's own.
                        val deviceId = x0_2.e()
                        PreferenceHelper.removeWithPrefix(deviceId)
                    } else {
                        domain.message = ValdevelApp.getApplicationInstance()
                            .getString(R.string.cant_use_op_because_already_used_by_somebody)
                        domain.status = true
                    }
                }
            }
        }

        return domain
    }

}
