/*
 * Selection listener that clears the error set on the bound element's title TextView whenever any
 * item is picked. The view is found in the layout by the tag WidgetUtils.titleKey gives for the
 * element. A null layout or missing view does nothing, and any exception is printed and swallowed.
 */
package com.valdevel.form_builder

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevel.domain_form_builder.data.ElementDomainDao
import app.formbuilder.widget.WidgetUtils

internal class ErrorClearListener(val layout: LinearLayout?, val binding: ElementDomainDao) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            layout?.let {
                val titleKey = WidgetUtils.titleKey(binding)
                // A tagged view that is not a TextView makes this cast throw, which the catch
                // below absorbs.
                val error = it.findViewWithTag<View>(titleKey) as TextView?
                error?.error = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty selection leaves any existing error untouched.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
