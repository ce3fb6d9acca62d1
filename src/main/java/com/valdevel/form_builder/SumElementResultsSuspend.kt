/*
 * Adds each parseable elementResult.nilai of the form's elements, then of its officer elements,
 * into the BigDecimal held by the caller's ObjectRef, which is only added to and never reset. Null
 * results or values are skipped, and a value BigDecimal cannot parse is printed and skipped
 * without stopping the loop.
 */
package com.valdevel.form_builder

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

internal fun sumElementResults(formDao: FormBuilderDomainDao, ref: Ref.ObjectRef<BigDecimal>) {
    if (formDao.elements.size > 0) {
        val elements = formDao.elements
        for (dao in elements) {
            dao.elementResult?.nilai?.let {
                try {
                    val bigDecimal = BigDecimal(it)
                    // BigDecimal is immutable, so the sum is stored back into the ref; 1.5 plus 2
                    // gives 3.5.
                    ref.element = ref.element.add(bigDecimal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    if (formDao.officerElements.size > 0) {
        val officerElements = formDao.officerElements
        for (dao in officerElements) {
            dao.elementResult?.nilai?.let {
                try {
                    val bigDecimal = BigDecimal(it)
                    ref.element = ref.element.add(bigDecimal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
