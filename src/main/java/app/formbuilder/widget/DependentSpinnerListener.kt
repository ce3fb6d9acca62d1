/*
 * Reacts to a selection in a chained spinner by emptying the spinners of the elements that follow
 * it in orderId and then asking the WidgetBuilder to reload the next one. Elements are linked only
 * by orderId, with the next dependent at orderId + 1 and the chain running up to 4. Spinners are
 * found in builder.container by the tag WidgetUtils.widgetKey produces. Clearing runs before the
 * reload request, so stale choices further down never stay visible.
 */
package app.formbuilder.widget

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder
import kotlin.jvm.internal.Ref

class DependentSpinnerListener(
    val spinner: Spinner,
    val errorView: TextView?,
    val elementRef: Ref.ObjectRef<ElementDomainDao>,
    val elements: ArrayList<ElementDomainDao>,
    val builder: WidgetBuilder
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Nothing is cleared or requested while this spinner has no items.
        if (spinner.adapter.isEmpty) return
        try {
            if (errorView != null) {
                errorView.error = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The !! throws if elementRef holds no element. For example, orderId 1 gives 2, so
        // orderIds 2, 3 and 4 are cleared and orderId 2 is reloaded.
        val indexDependent = elementRef.element!!.orderId + 1
        val dependentWidgetBuilder = builder
        val allElements = elements

        // Clearing is skipped when indexDependent is 4, since the range would hold only 4.
        // Position 0 skips both the clearing and the reload.
        if (indexDependent < 4 && position > 0) {
            for (i in indexDependent..4) {
                var dependentElement: ElementDomainDao? = null
                // Scans backward, so when two elements share an orderId the last one in the list
                // is used.
                val iterator = allElements.listIterator(allElements.size)
                while (iterator.hasPrevious()) {
                    val element: ElementDomainDao = iterator.previous()
                    if (element.orderId == i) {
                        dependentElement = element
                        break
                    }
                }

                // Elements with exactly one option keep their spinner untouched.
                if (dependentElement == null || dependentElement.options.size == 1) {
                    continue
                }

                val views = dependentWidgetBuilder.container

                val dependentKey = WidgetUtils.widgetKey(dependentElement)
                val dependentView = views.findViewWithTag<Spinner>(dependentKey)
                if (dependentView != null) {
                    // An empty adapter removes the dependent's old choices until new data arrives.
                    val spinnerAdapter = ArrayAdapter(
                        dependentWidgetBuilder.context,
                        android.R.layout.simple_spinner_dropdown_item,
                        arrayOfNulls<String>(0)
                    )
                    dependentView.setAdapter(spinnerAdapter)
                }
            }
        }

        if (position <= 0) return

        var dependent: ElementDomainDao? = null
        val iterator = allElements.listIterator(allElements.size)
        while (iterator.hasPrevious()) {
            val element: ElementDomainDao = iterator.previous()
            if (element.orderId == indexDependent) {
                dependent = element
                break
            }
        }

        // The reload is requested only when both this element and its dependent have other than
        // one option. setLoadingState runs before the callback, so the dependent shows loading
        // while it waits.
        if (dependent != null && dependent.options.size != 1
            && elementRef.element!!.options.size != 1
        ) {
            val changeElement: ElementDomainDao = elementRef.element!!
            dependentWidgetBuilder.setLoadingState(dependent, true)
            dependentWidgetBuilder.onDependencyChanged.invoke(changeElement, dependent)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
