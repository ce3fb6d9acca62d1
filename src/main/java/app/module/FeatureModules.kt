/*
 * Two fixed code strings that a region's enabled modules are compared against. They must match the
 * codes the server sends exactly.
 */
package app.module

/**
 * Application module codes (AreaUtils.hasModuleEnabled) of the bill inquiries: with them on, a
 * region's bills are asked on the v2 inquiry paths. Chosen values, which the server stand-in sends.
 */
object FeatureModules {
    const val V2_INQUIRY_MODULE = "V2_INQUIRY"
    const val V2_REGIONAL_INQUIRY_MODULE = "V2_REGIONAL_INQUIRY"
}
