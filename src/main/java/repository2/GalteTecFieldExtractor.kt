/*
 * Walks the user's profile entries and writes the raw value of each entry whose id matches either
 * given field id into the caller's shared reference.
 */
package repository2

import com.valdevel.domain_user.data.UserDomainDao
import kotlin.jvm.internal.Ref

/** Extracts fullname and officerId from a [UserDomainDao]'s profiles. */
internal fun GalteTecFieldExtractor(
    userDomain: UserDomainDao,
    profileIdFullnameFieldId: Int,
    fullname: Ref.ObjectRef<String>,
    profileIdOfficerIdFieldId: Int,
    officerId: Ref.ObjectRef<String>,
) {
    // When several entries match, the last one wins. A reference is left untouched when nothing
    // matches. A null rawValue becomes the text "null" through string concatenation.
    for (profile in userDomain.profiles.orEmpty()) {
        if (profile.id == profileIdFullnameFieldId) {
            fullname.element = "" + profile.rawValue
        }

        if (profile.id == profileIdOfficerIdFieldId) {
            officerId.element = "" + profile.rawValue
        }
    }
}
