/*
 * Function object that asks the officer fragment to refresh its officers when invoked.
 */
package app.officer.coroutine

import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment

class OfficerRefreshAction(private val fragment: OfficerFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshOfficers()
    }
}
