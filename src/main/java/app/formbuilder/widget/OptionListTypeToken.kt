/*
 * Captures the full type List<OptionDomainDao> for Gson, which erasure would otherwise hide.
 */
package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.google.gson.reflect.TypeToken as RequestHolder

internal class OptionListTypeToken : RequestHolder<List<OptionDomainDao>>()
