/*
 * Mutable record of one form element: texts, ordering, length and value bounds, options,
 * authorization references, a result, a nested group builder with its results, BigDecimal
 * indeksKumulatif, indeks and bobot, and an attachment. Every property has a default, so a
 * no-argument instance starts with zeros, nulls and empty lists.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Generated equals also compares the nested lists and builders, and BigDecimal equality counts
 * scale, so an indeks of 0 differs from 0.00.
 */
@Keep
data class ElementDomainDao(
  var elementId: Int = 0,
  var name: String? = null,
  var label: String? = null,
  var orderId: Int = 0,
  var sortOrder: Int = 0,
  var placeHolder: String? = null,
  var description: String? = null,
  var defaultValue: String? = null,
  var minimumLength: Int? = null,
  var maximumLength: Int? = null,
  var minimumValue: Int? = null,
  var maximumValue: Int? = null,
  var options: ArrayList<OptionDomainDao> = ArrayList(),
  var elementAuthorization: ArrayList<ElementAuthorizationDomainDao> = ArrayList(),
  var subType: Int = 0,
  var presence: Int = 0,
  var status: Int = 0,
  var type: Int = 0,
  var elementResult: ElementResultDomainDao? = null,
  var groupBuilder: FormBuilderDomainDao? = null,
  var groupBuilderResult: ArrayList<FormBuilderDomainDao> = ArrayList(),
  var indeksKumulatifOperatorType: Int = 0,
  var indeksKumulatif: BigDecimal = BigDecimal.valueOf(0),
  var indeks: BigDecimal = BigDecimal.valueOf(0),
  var bobot: BigDecimal = BigDecimal.valueOf(0),
  var attachmentDomainDao: AttachmentDomainDao? = null,
  var labelDescription: String? = null,
  /** The texts a draft joins for static content elements. */
  var labelTextContent: String? = null,
  var valueTextContent: String? = null
)
