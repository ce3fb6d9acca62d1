/*
 * Subclasses GroupDetailFragment unchanged, giving this module its own group detail class.
 */
package com.valdevel.feature_garrodor_pemda.ui.group

import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

class GroupItemDetailFragment : GroupDetailFragment() {
}
