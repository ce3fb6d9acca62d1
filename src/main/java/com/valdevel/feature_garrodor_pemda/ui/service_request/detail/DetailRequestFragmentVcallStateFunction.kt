/*
 * Handles the state of creating a video call, on the DetailRequestFragment bound as receiver.
 * Success builds an explicit Intent for VideoCallActivity that carries
 * VideoCallActivity.ACTIVE_STATE as the pass action, the call id, the officer label and a parent
 * id, then starts it from the fragment's context. Error shows a short generic toast, and empty
 * only hides the notice view.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.content.Intent
import android.widget.Toast
import co.id.valdevel.installer_smartgov_lite.util.toPassId
import com.valdevel.feature_vcall.ui.VideoCallActivity
import app.resources2.StringRes
import kotlin.jvm.internal.FunctionReferenceImpl
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DetailRequestFragmentVcallStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DetailRequestFragment::class.java, "handleCreateVcall",
    "handleCreateVcall(Lcom/valdevel/component_base_feature/ViewState;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ViewState<*>
        val fragment = this.receiver as DetailRequestFragment
        if (it is LoadingState<*>) {
            fragment.showNoticeView()
        } else if (it is SuccessState<*>) {
            fragment.hideNoticeView()
            // Success data must be a String. It goes through toPassId before being sent as the id
            // extra.
            val data = it.data as String
            // requireContext throws if the fragment is no longer attached when the state arrives.
            val context = fragment.requireContext()
            val nama = fragment.getString(AppStringRes.officer)
            val passAction = VideoCallActivity.ACTIVE_STATE
            val intent = Intent(context, VideoCallActivity::class.java)
            // Every extra key is read from a StringRes string resource at call time rather than
            // from a constant.
            intent.putExtra(context.getString(StringRes.pass_action), passAction)
            intent.putExtra(context.getString(StringRes.pass_id), data.toPassId())
            if (nama != null) {
                intent.putExtra(context.getString(StringRes.pass_data), nama)
            }
            intent.putExtra(context.getString(StringRes.pass_parent_id), -1)
            context.startActivity(intent)
        } else if (it is ErrorState<*>) {
            fragment.hideNoticeView()
            // The error itself is not shown, and every failure gets the same message.
            Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.error_message_something_went_wrong), Toast.LENGTH_SHORT).show()

        } else if (it is EmptyState<*>) {
            fragment.hideNoticeView()
        }

        return Unit
    }

}
