/*
 * Holds one form element as a mutable data class whose fields all default, so it can be built
 * empty and filled later. Elements nest through the two ElementDao lists, forming a tree, and an
 * answer sits in elementResult.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ElementDao(
    var elementId: Int = 0,
    var parentId: Int = 0,
    var name: String? = null,
    var label: String? = null,
    var labelDescription: String? = null,
    var orderNumber: Int = 0,
    var order: Int = 0,
    var placeHolder: String? = null,
    var description: String? = null,
    var defaultValue: String? = null,
    var minimumLength: Int? = null,
    var maximumLength: Int? = null,
    var minimumValue: Int? = null,
    var maximumValue: Int? = null,
    var options: ArrayList<OptionDao> = ArrayList(),
    val elementAuthorization: ArrayList<ElementAuthorizationDao> = ArrayList(),
    val groupElements: ArrayList<ElementDao> = ArrayList(),
    var subType: Int = 0,
    var presence: Int = 0,
    var status: Int = 0,
    var type: Int = 0,
    var elements: ArrayList<ElementDao> = ArrayList(),
    var elementResult: ElementResultDao? = null,
    var indeksKumulatifOperatorType: Int = 0,
    var indeksKumulatif: BigDecimal = BigDecimal.ZERO,
    var indeks: BigDecimal = BigDecimal.ZERO,
    var bobot: BigDecimal = BigDecimal.ZERO,
    var additionalConfig: String? = null
)
