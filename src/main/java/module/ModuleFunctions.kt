package module

import app.area.AreaUtils

/** Whether the stored area has the module with this code (see AreaUtils.hasModuleEnabled). */
fun hasModuleEnabled(moduleCode: String): Boolean = AreaUtils.hasModuleEnabled(moduleCode)
