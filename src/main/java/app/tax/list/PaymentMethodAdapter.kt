/*
 * Shows payment method options as RecyclerView rows, each with a name, a description, an icon and
 * a divider, and reports taps through PaymentMethodListener. onCreateViewHolder inflates
 * item_payment_method and keeps its views in PaymentMethodViewHolder. onBindViewHolder fills those
 * views from methods at the row's position. Each row's tap goes through a
 * PaymentMethodClickListener that carries that row's option.
 */
package app.tax.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.AppLayoutRes
import app.ui.binding.PaymentMethodItemBinding
import app.ui.compat.ColorCompat
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao

class PaymentMethodAdapter(
    val listener: PaymentMethodListener,
    val methods: List<PaymentMethodOptionDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PaymentMethodListener {
        fun onMethodSelected(method: PaymentMethodOptionDomainDao)
    }

    class PaymentMethodViewHolder(binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.container
        val methodText = binding.methodText
        val descText = binding.descText
        val iconView = binding.iconView
        val dividerView = binding.dividerView
    }

    override fun getItemCount() = methods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(AppLayoutRes.item_payment_method, parent, false)
        return PaymentMethodViewHolder(PaymentMethodItemBinding.bind(layout))
    }

    /**
     * Every view is set again on each bind because holders are recycled. The icon is resolved from
     * the option's icon value through ColorCompat.DrawableResolver. The divider is hidden only on
     * the last row: with 3 methods, positions 0 and 1 show it and position 2 does not, so the list
     * never ends with a divider.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodViewHolder).also { viewHolder ->
            val method = methods[position].method
            val desc = methods[position].desc
            val app = ValdevelApp.applicationInstance

            // method name
            viewHolder.methodText.also { textView ->
                textView.text = method
            }

            // change ui according to desc
            viewHolder.descText.also { textView ->
                textView.text = desc
            }

            // icon
            viewHolder.iconView.also { imageView ->
                imageView.setImageDrawable(ColorCompat.DrawableResolver.resolve(app, methods[position].icon))
            }

            // item divider holder
            viewHolder.dividerView.also { view ->
                view.visibility = if (position == methods.size - 1) View.GONE else View.VISIBLE
            }

            // item click
            viewHolder.root.also { layout ->
                layout.setOnClickListener(
                    PaymentMethodClickListener(layout, this@PaymentMethodAdapter, methods[position])
                )
            }
        }
    }
}
