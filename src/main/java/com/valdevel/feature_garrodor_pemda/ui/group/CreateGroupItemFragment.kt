/*
 * Subclasses GroupFormFragment unchanged, giving this module its own group form class.
 */
package com.valdevel.feature_garrodor_pemda.ui.group

import com.valdevel.feature_garrodor.ui.group.GroupFormFragment

class CreateGroupItemFragment : GroupFormFragment() {
}
