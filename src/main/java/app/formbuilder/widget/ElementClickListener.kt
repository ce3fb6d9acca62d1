/*
 * Handles clicks on form elements, with `kind` deciding how `data` and `target` are cast. Kind 0
 * treats them as an element and its text field: type 7 opens a date picker, type 8 a time picker,
 * and other types do nothing. Any other kind treats them as a ref to the current element and the
 * element list. It marks the current element as loading and passes it to `onDependencyChanged`
 * together with the element whose `orderId` is one lower.
 */
package app.formbuilder.widget

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.files.DatePickerListener
import app.files.DateUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Click handler for form elements. Kind 0 opens a date or time picker for the
 * element's text field; any other kind reports a dependency change against the
 * element ordered just before the current one.
 */
class ElementClickListener(
    val data: Any,
    val target: Any,
    val controller: WidgetBuilder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

       when (kind) {
           0 -> {


               val domain = data as ElementDomainDao
               val content = target as EditText
               if (domain.type == 7) {
                   val localeIndonesia = DateUtils.indonesianLocale
                   // Parse the date string to milliseconds if text is not empty
                   var selectedTimeMillis = System.currentTimeMillis()
                   // Empty text opens the picker at the current time. Text that cannot be parsed
                   // as day, full month name and year in the `DateUtils` locale opens it at the
                   // epoch instead.
                   if (!TextUtils.isEmpty(content.text)) {
                       var selectedDateString = content.text.toString()
                       val dateFormat = java.text.SimpleDateFormat("dd MMMM yyyy", localeIndonesia)
                       try {
                           val date = dateFormat.parse(selectedDateString)
                           selectedTimeMillis = date.time
                       } catch (e: java.text.ParseException) {
                           e.printStackTrace()
                           selectedTimeMillis = 0L
                       }
                   }
                   val context = controller.context

                   // Year, month and day all come from the same millis; the month is `Calendar`'s
                   // zero-based value, which is what `DatePickerDialog` expects.
                   val datePickerDialog = android.app.DatePickerDialog(
                       context,
                       android.app.AlertDialog.THEME_HOLO_LIGHT,
                       DatePickerListener(content, context),
                       java.util.Calendar.getInstance().apply { setTimeInMillis(selectedTimeMillis) }.get(java.util.Calendar.YEAR),
                       java.util.Calendar.getInstance().apply { setTimeInMillis(selectedTimeMillis) }.get(java.util.Calendar.MONTH),
                       java.util.Calendar.getInstance().apply { setTimeInMillis(selectedTimeMillis) }.get(java.util.Calendar.DAY_OF_MONTH)
                   )
                   datePickerDialog.show()

               } else if (domain.type == 8) {
                   DateUtils.showTimePicker(controller.context, content)
               }
           }

           else -> {

               val current = data as Ref.ObjectRef<ElementDomainDao>
               val editTexts = target as ArrayList<ElementDomainDao>
               // Elements with exactly one option are skipped, so they get no loading state and no
               // dependency event.
               if (current.element.options.size != 1) {
                   // `lastOrNull` takes the last match if several elements share that `orderId`,
                   // and gives null when none matches; null is then passed on as the dependency.
                   val dependency = editTexts.lastOrNull { it.orderId == current.element!!.orderId - 1 }
                   val child = current.element!!
                   // The loading flag is set before the dependency callback runs.
                   controller.setLoadingState( child, true)
                   controller.onDependencyChanged.invoke(dependency, child)
               }
           }
       }
    }
}
