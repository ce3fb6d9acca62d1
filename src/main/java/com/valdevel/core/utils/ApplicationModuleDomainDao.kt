/*
 * Describes one application module by id, code, name and description, with a toString listing all
 * four fields.
 */
package com.valdevel.core.utils

import androidx.annotation.Keep

@Keep
data class ApplicationModuleDomainDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
) {
    override fun toString(): String {
        return "ApplicationModuleDomainDao(id=$id, code=$code, name=$name, description=$description)"
    }
}
