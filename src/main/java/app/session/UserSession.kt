/*
 * Keeps the signed-in user as a JSON string under the USER_DATA preference key and parses it with
 * ValdevelApp.gson into a UserDomainDao each time it is read. The officer accessor and
 * saveOfficerDomainDao both go through userDomainDao, so every call re-reads and re-parses the
 * preference. Saving an officer rewrites the whole user JSON with the new officer set.
 */
package app.session

import android.text.TextUtils

import app.prefs.PreferenceHelper

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao

/**
 * Entry point helper to interact with [UserDomainDao] stored in preferences layer.
 */
object UserSession {
    /**
     * Returns the raw stored string, or null if PreferenceHelper.getString2 throws; the four
     * aliases below return exactly this value.
     */
    fun loadUserData(): String? {
        return try {
            PreferenceHelper.getString2("USER_DATA")
        } catch (throwable: Exception) {
            null
        }
    }

    // Other names the callers use for loadUserData.
    fun getUser(): String? = loadUserData()
    fun getUserJson(): String? = loadUserData()
    fun userData(): String? = loadUserData()
    fun loadSecuredUserData(): String? = loadUserData()

    // Accessor to OfficerDomainDao of the stored user
    val officerDomainDao: OfficerDomainDao?
        @JvmName("officerDomainDao") get() {
            val userDomainDao = userDomainDao
            return userDomainDao?.officerDomainDao
        }

    fun saveOfficerDomainDao(officerDomainDao: OfficerDomainDao?) {
        val userDomainDao = userDomainDao
        // If no user is stored or the stored JSON fails to parse, nothing is written, so an
        // officer cannot be saved before a user exists.
        if (userDomainDao != null) {
            userDomainDao.officerDomainDao = officerDomainDao
            PreferenceHelper.putString2("USER_DATA", ValdevelApp.gson.toJson(userDomainDao))
        }
    }

    fun getOfficerDomainDao(): OfficerDomainDao? = officerDomainDao

    // Reads UserDomainDao from the stored USER_DATA preference
    val userDomainDao: UserDomainDao?
        @JvmName("userDomainDao") get() {
        try {
            val userDomainDaoString = loadUserData()
            // A null or empty string skips parsing and falls through to null, as does any parse
            // error caught below.
            if (!TextUtils.isEmpty(userDomainDaoString)) {
                return ValdevelApp.gson.fromJson(
                    userDomainDaoString,
                    UserDomainDao::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getUserDomainDao(): UserDomainDao? = userDomainDao
}
