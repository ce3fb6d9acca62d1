/*
 * Builds a user profile domain object from a user API response. It copies id, email and full name,
 * and composes an avatar URL from a stored or built-in base URL. It then reads named profile
 * entries into fields, turning numeric codes for gender, religion and marital status into labels.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import app.prefs.PreferenceHelper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.UserDao
import com.valdevel.domain_tax_smartgov.data.UserPpatDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinInstance

@Keep
class UserPPATResponse: BaseApiDao<UserDao>(), DomainMapper<UserPpatDomainDao>, KoinAccess {

    override fun mapToDomainModel(): UserPpatDomainDao {
        // Both data and, below, profiles are force-unwrapped, so a response missing either throws
        // instead of returning a partial object.
        val data = this.data!!
        val dao = UserPpatDomainDao()
        dao.id = data.id
        dao.email = data.email

        dao.name = data.fullName

        // The stored base URL takes precedence, and the built-in one is used only when the stored
        // value is null or empty.
        var baseUrl = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
        if(TextUtils.isEmpty(baseUrl)){
            // the build flavor is fixed at compile time
            baseUrl = when ("prod"){
                "dev" ->{
                    "https://testapi.taxportal.example/"
                }
                "demo" ->{
                    "https://demo.api.taxportal.example/"
                }
                else ->{
                    "https://api.taxportal.example/"
                }
            }
        }

        // The avatar path is appended directly, so the base URL needs its trailing slash. With id
        // 42 the URL ends in "membership/users/42/profiles/avatar".
        dao.avatar = "${baseUrl}membership/users/${data.id}/profiles/avatar"
        // fill data profiles
        data.profiles!!.forEach { profile ->
            if(profile.name == "nameWithDegree"){
                dao.nameWithTitle = profile.rawValue
            }
            if(profile.name == "gender"){
                val genderMaps = HashMap<Int, String>()
                genderMaps[1] = "Laki - Laki"
                genderMaps[2] = "Perempuan"

                profile.rawValue?.let {
                    try {
                        // rawValue "2" selects the label stored under key 2, and a number with no
                        // entry, such as "9", yields null. Non-numeric text such as "L" throws
                        // NumberFormatException, which is caught and the raw text kept. Religion
                        // and marital status follow the same rule.
                        dao.gender = genderMaps[it.toInt()]
                    } catch (e : Exception){
                        dao.gender = it
                        e.printStackTrace()
                    }
                }
            }
            if(profile.name == "placeOfBirth"){
                dao.birthPlace = profile.rawValue
            }
            if(profile.name == "dateOfBirth"){
                dao.birthDate = profile.rawValue
            }
            if(profile.name == "religion"){
                val religionMaps = HashMap<Int, String>()
                religionMaps[1] = "Islam"
                religionMaps[2] = "Protestan"
                religionMaps[3] = "Katolik"
                profile.rawValue?.let {
                    try {
                        dao.religion = religionMaps[it.toInt()]
                    } catch (e : Exception){
                        dao.religion = it
                        e.printStackTrace()
                    }
                }
            }
            if(profile.name == "maritalStatus"){
                val maritalMaps = HashMap<Int, String>()
                maritalMaps[1] = "Menikah"
                maritalMaps[2] = "Lajang"
                profile.rawValue?.let {
                    try {
                        dao.maritalStatus = maritalMaps[it.toInt()]
                    } catch (e : Exception){
                        dao.maritalStatus = it
                        e.printStackTrace()
                    }
                }
            }
            if(profile.name == "noTelp"){
                dao.phoneNumber = profile.rawValue
            }
            if(profile.name == "nik"){
                dao.nik = profile.rawValue
            }

        }

        return dao
    }

    override val koin: KoinInstance
        get() = KoinAccess.GlobalKoin.requireKoin()
}
