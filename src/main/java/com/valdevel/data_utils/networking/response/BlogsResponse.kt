/*
 * Maps a list of blog payloads to domain blogs through BlogResponse.blogdaoToDomain and filters
 * them by the signed-in user. For each blog it reads the stored user JSON from UserSession, parses
 * it with the app's Gson and takes its officer part. If that part exists, every blog is kept.
 * Otherwise only blogs whose status equals STATUS_PUBLISHED are kept.
 */
package com.valdevel.data_utils.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_utils.data.BlogDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import app.session.UserSession
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import constants.ApiEndpoints

@Keep
class BlogsResponse : BaseApiDao<List<BlogDao>>(), DomainMapper<List<BlogDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<BlogDomainDao> {
        val result = ArrayList<BlogDomainDao>()

        // A null payload gives an empty list, and the session is read again for each blog rather
        // than once per call.
        data?.let {
            for (obj in it) {
                var officerDao: OfficerDomainDao? = null

                // Any failure while loading or parsing the session is printed and swallowed, which
                // leaves officerDao null, so the user is treated as a non-officer.
                try {
                    val userJSON = UserSession.loadUserData()

                    var userDao: UserDomainDao? = null

                    if (!TextUtils.isEmpty(userJSON)) {
                        userDao = ValdevelApp.gson.fromJson(
                            userJSON,
                            UserDomainDao::class.java
                        )
                    }

                    if (userDao != null) {
                        officerDao = userDao.officerDomainDao
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Users who are not officers only see published blogs
                if (officerDao == null) {
                    if (obj.status == ApiEndpoints.STATUS_PUBLISHED) {
                        result.add(BlogResponse.blogdaoToDomain(obj))
                    }
                } else {
                    result.add(BlogResponse.blogdaoToDomain(obj))
                }
            }
        }

        return result
    }

}
