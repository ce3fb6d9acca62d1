/*
 * Hosts the installer screens by handing the base activity the installer navigation graph.
 */
package co.id.valdevel.installer_smartgov_lite.ui

import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.component_base_feature.BaseAppActivity

class AppActivity : BaseAppActivity() {
    override fun getNavGraphId(): Int = R.navigation.navigation_installer
}
