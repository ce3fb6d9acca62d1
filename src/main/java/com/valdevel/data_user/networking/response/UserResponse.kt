/*
 * Maps a user reply into a UserDomainDao. The profile list and the role list are each copied into
 * new domain lists, which are then combined with the account's scalar fields. Every read of the
 * payload uses a safe call, so a reply with no payload gives null scalars and two empty lists
 * instead of an error.
 */
package com.valdevel.data_user.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao

@Keep
class UserResponse: BaseApiDao<com.valdevel.data_user.data.UserDao>(),
    app.config2.DomainMapper<com.valdevel.domain_user.data.UserDomainDao>,
    org.koin.core.component.KoinComponent {

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun mapToDomainModel(): com.valdevel.domain_user.data.UserDomainDao {
        val upD = this.data?.profiles

        // Stays empty when profiles is null, so the constructor always receives a non-null list.
        val data = ArrayList<com.valdevel.domain_user.data.UserProfileDomainDao>()
        if (upD != null) {
            for (i in upD.indices) {
                val x = upD[i]
                data.add(
                        com.valdevel.domain_user.data.UserProfileDomainDao(
                                x.id,
                                x.name,
                                x.description,
                                x.rawValue,
                                x.rawValue,
                                x.valueType
                        )
                )
            }
        }

        val urD = this.data?.roles

        val data2 = ArrayList<com.valdevel.domain_user.data.UserRoleDomainDao>()
        if (urD != null) {
            // Does the same copy as for profiles, keeping only the id, name and description of
            // each role.
            for (i in urD.indices) {
                val x = urD[i]
                data2.add(
                        com.valdevel.domain_user.data.UserRoleDomainDao(
                                x.id,
                                x.name,
                                x.description
                        )
                )
            }
        }

        // Roles (data2) are passed before profiles (data), and the last argument is always null.
        val value = com.valdevel.domain_user.data.UserDomainDao(
                this.data?.id,
                this.data?.userName,
                this.data?.email,
                this.data?.fullName,
                data2,
                data,
                this.data?.isActive,
                this.data?.isLockedOut,
                this.data?.isDeleted,
                null
        )

        return value
    }
}
