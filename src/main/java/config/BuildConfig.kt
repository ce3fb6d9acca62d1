/*
 * Holds the fixed build values that the tax screens and repositories read.
 */
package config

import app.constants.ApiEndpoints

/**
 * Build values the tax screens and repositories read. BASE_URL is the application key that the local-government
 * chooser lists regions by (it goes into that screen's link as its pass_data): this build's own
 * module, as AppConfig.defaultQuery.
 */
object BuildConfig {
    /**
     * As a const it is copied into callers when they compile, so changing it needs them rebuilt.
     */
    const val BASE_URL = ApiEndpoints.LOCAL_GOVTS

    /** The build flavor: dev, demo or prod (this build). */
    const val FLAVOR = "prod"
}
