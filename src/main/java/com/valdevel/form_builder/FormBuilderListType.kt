/*
 * Gson type token capturing the generic type ArrayList of nullable FormBuilderDomainDao for
 * deserialization.
 */
package com.valdevel.form_builder

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.google.gson.reflect.TypeToken as RequestHolder

internal class FormBuilderListType : RequestHolder<ArrayList<FormBuilderDomainDao?>?>()
