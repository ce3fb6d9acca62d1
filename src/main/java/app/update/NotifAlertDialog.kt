package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.prefs.PreferenceHelper
import com.valdevel.component_notif.NotifDao
import com.valdevel.component_notif.R
import com.valdevel.core.ValdevelApp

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

    companion object {
        /** The dialog last shown, so that nested screens resuming together show one. */
        private var shown: NotifAlertDialog? = null

        /**
         * Shows on [activity] the message FCMService stored, the kill switch (FORCE_DOWN) before
         * the update notices (UPDATE_APK, UPDATE_URL). It stays stored, and shows again on each
         * screen that follows, until its dialog's action removes it; a notice (UPDATE_URL), whose
         * buttons only close it, is removed once closed, unless another came meanwhile.
         */
        fun showStored(activity: Activity) {
            if (shown?.mContext === activity && shown?.dialog?.isShowing == true) return
            val key = listOf("FORCE_DOWN", "UPDATE_APK", "UPDATE_URL")
                .firstOrNull { !TextUtils.isEmpty(PreferenceHelper.getDefaultString(it)) } ?: return
            val body = PreferenceHelper.getDefaultString(key)
            shown = NotifAlertDialog().apply {
                notifDao = ValdevelApp.gson.fromJson(body, NotifDao::class.java)
                mContext = activity
                showNotifAlert()
                // A notice that came while this one showed replaced it under the key, and stays.
                if (key == "UPDATE_URL") dialog?.setOnDismissListener { if (PreferenceHelper.getDefaultString(key) == body) PreferenceHelper.removeDefault(key) }
            }
        }
    }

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
        val rlTitle = alertLayout.findViewById<RelativeLayout>(R.id.rl_title)!!
        val tvTitle = alertLayout.findViewById<TextView>(R.id.tv_title)!!
        val tvDescription = alertLayout.findViewById<TextView>(R.id.tv_description)!!
        val tvNo = alertLayout.findViewById<TextView>(R.id.tv_no)!!
        val tvNext = alertLayout.findViewById<TextView>(R.id.tv_next)!!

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
                ContextCompat.getColor(context, R.color.red_1)
            )
            tvNext.setTextColor(
                ContextCompat.getColor(context, R.color.red_2)
            )
            tvNo.visibility = View.GONE
            tvNext.text = context.getString(R.string.close)
        }
        // Close (mode 0) and next (mode 1) act on the message's type and action.
        tvNo.setOnClickListener(UpdateDialogClickListener(this, 0))
        tvNext.setOnClickListener(UpdateDialogClickListener(this, 1))
    }

}
