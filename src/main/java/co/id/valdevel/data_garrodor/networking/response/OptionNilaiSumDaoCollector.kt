/*
 * Adds to the shared nilaiSum the nilai of each option of one element record whose value appears
 * in valueList. For example, matches worth 2 and 3 raise a sum of 1 to 6.
 */
package co.id.valdevel.data_garrodor.networking.response

import com.valdevel.data_form_builder.data.ElementDao
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

internal class OptionNilaiSumDaoCollector(
    private val elementDao: ElementDao,
    private val valueList: ArrayList<String>,
    private val nilaiSum: Ref.ObjectRef<BigDecimal>
) {

    fun collect() {
        elementDao.options.forEach { option ->
            val value = option.value
            if (valueList.contains(value)) {
                nilaiSum.element = nilaiSum.element.add(option.nilai)
            }
        }
    }
}
