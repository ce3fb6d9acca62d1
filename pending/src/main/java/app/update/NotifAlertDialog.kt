package app.update

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valdevel.component_notif.NotifDao
import com.valdevel.component_notif.R

/**
 * Shows a non-cancellable dialog built from notifDao. Set notifDao and mContext first; if either
 * is missing, nothing is shown.
 */
class NotifAlertDialog() {

    lateinit var notifDao: NotifDao

    @JvmField
    var mContext: Context? = null

    @JvmField
    var dialog: AlertDialog? = null

    companion object

    @SuppressLint("InflateParams")
    fun showNotifAlert() {
        // Reading a lateinit before it is assigned would throw, so an unset notifDao returns
        // quietly instead.
        if (this::notifDao.isInitialized.not()) {
            return
        }
        val context = mContext ?: return
        val alertDialogBuilder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent because setView attaches it to the dialog. That is
        // why InflateParams is suppressed.
        val alertLayout = inflater.inflate(R.layout.notif_alert_info_layout, null)
        alertDialogBuilder.setView(alertLayout)
        dialog = alertDialogBuilder.create()
        dialog?.show()
        // Neither an outside touch nor the back key closes the dialog. Only the two buttons do.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        if (dialog != null) {
            val backgroundColor = ColorDrawable(Color.TRANSPARENT)
            // The transparent background lets the layout's own shape show, with a 40 px margin on
            // every side.
            val insetDrawable =
                InsetDrawable(backgroundColor, 40) // left, top, right, bottom
            dialog?.window?.setBackgroundDrawable(insetDrawable)
        }
        val rlTitle = alertLayout.findViewById<RelativeLayout>(R.id.rl_title)
        val tvTitle = alertLayout.findViewById<TextView>(R.id.tv_title)
        val tvDescription = alertLayout.findViewById<TextView>(R.id.tv_description)
        val tvNo = alertLayout.findViewById<TextView>(R.id.tv_no)
        val tvNext = alertLayout.findViewById<TextView>(R.id.tv_next)

        // Set up the dialog buttons
        tvNo.text = context.getString(R.string.close)
        tvNext.text = context.getString(R.string.next)

        tvTitle.text = notifDao.title
        tvDescription.text = notifDao.message
        // Types 76 and 69 keep the default labels. Type 86 recolours the title and next button,
        // hides tvNo and relabels next as close, leaving one button. Other types keep both
        // buttons.
        if (notifDao.type == 76) {
            tvNo.text = context.getString(R.string.close)
        } else if (notifDao.type == 69) {
            tvNo.text = context.getString(R.string.close)
        } else if (notifDao.type == 86) {
            rlTitle.setBackgroundColor(
                d0.a_2.d_2.a(
                    context,
                    R.color.red_1
                )
            )
            tvNext.setTextColor(
                d0.a_2.d_2.a(
                    context,
                    R.color.red_2
                )
            )
            tvNo.visibility = View.GONE
            tvNext.text = context.getString(R.string.close)
        }
        // Both buttons only dismiss; neither one takes any other action.
        tvNo.setOnClickListener { v: View? -> dialog!!.dismiss() }
        tvNext.setOnClickListener { v: View? -> dialog!!.dismiss() }
    }

}
