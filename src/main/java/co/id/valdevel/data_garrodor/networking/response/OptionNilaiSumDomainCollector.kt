/*
 * Does the same summing over domain options: each option whose value is in valueList adds its
 * nilai to nilaiSum, which keeps growing across calls unless the caller resets it.
 */
package co.id.valdevel.data_garrodor.networking.response

import com.valdevel.domain_form_builder.data.ElementDomainDao
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

internal class OptionNilaiSumDomainCollector(
    private val elementDomainDao: ElementDomainDao,
    private val valueList: ArrayList<String>,
    private val nilaiSum: Ref.ObjectRef<BigDecimal>
) {

    fun collect() {
        elementDomainDao.options.forEach { option ->
            val value = option.value
            if (valueList.contains(value)) {
                nilaiSum.element = nilaiSum.element.add(option.nilai)
            }
        }
    }
}
