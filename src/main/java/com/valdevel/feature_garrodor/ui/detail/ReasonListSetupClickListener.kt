/*
 * Click listener that opens the action form for writing a comment. It resets the fragment state,
 * shows the form, and makes the toolbar transparent on a BaseActivity host. It fills the
 * horizontal attachment list from the view model's paths and wires the send text to
 * MandatoryFieldClickListener.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.core.ValdevelApp
import app.detail.MandatoryFieldClickListener
import app.res.ids.StringRes

class ReasonListSetupClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        
        fragment.resetState()
        fragment.getBinding().actionFormLayout.visibility = View.VISIBLE
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).showTransparentToolbar()
        }
        // An empty path list gets one "" entry, so the adapter has at least one row. The list is
        // changed in place, so later opens find it non-empty and add no second entry.
        if (fragment.getDetailViewModel().getAttachmentPaths().size == 0) fragment.getDetailViewModel().getAttachmentPaths().add("")
        val usedFileList = fragment.getDetailViewModel().getAttachmentPaths()
        
        val usedFileListAdapter = fragment.fileAdapter
        usedFileListAdapter.submitList(usedFileList)
        // Calling notifyDataSetChanged after submitList forces every row to rebind, even when the
        // same list instance is submitted again.
        usedFileListAdapter.notifyDataSetChanged()
        val fileListManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        
        fragment.getBinding()
            .actionAttachList.layoutManager = fileListManager
        fragment.getBinding().actionAttachList.adapter = usedFileListAdapter
        // The reason label and hint are set and then overridden. The label ends hidden, the hint
        // ends as put_comment, and the type label reads comment, so the form opens in comment
        // mode.
        fragment.getBinding().actionReasonText.text = fragment.getString(StringRes.reason)
        fragment.getBinding().actionReasonText.visibility = View.VISIBLE
        fragment.getBinding().actionReason.hint = fragment.getString(StringRes.put_reason)
        fragment.getBinding().actionReasonText.visibility = View.GONE
        fragment.getBinding().actionReason.hint = fragment.getString(StringRes.put_comment)
        fragment.getBinding().actionTypeText.text = fragment.getString(StringRes.comment)
        
        val mandatoryButton = fragment.getBinding().actionSendText
        // setOnClickListener replaces any earlier listener, so opening the form again leaves one
        // handler on the send text.
        mandatoryButton.setOnClickListener(MandatoryFieldClickListener(mandatoryButton, fragment))
    }
    
}
