/*
 * Builds FragmentCreateRequestBinding from the inflated create-request layout by looking up every
 * required child view by its id. The root is cast to LinearLayout, so any other root type throws
 * ClassCastException before any lookup. Each lookup goes through find, which fails with a
 * NullPointerException naming the missing resource, so a layout lacking any one view fails at bind
 * time instead of later. The ticket detail child is wrapped by TicketDetailBinding.bind rather
 * than kept as a plain view.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_garrodor_pemda.databinding.FragmentCreateRequestBinding
import app.ticket.ui.TicketDetailBinding
import app.resources.ViewIds

/**
 * Kept as a stateless object so a single instance can serve as the binding factory.
 */
object FragmentCreateRequestBinder : Function1<View, FragmentCreateRequestBinding> {
    override fun invoke(view: View): FragmentCreateRequestBinding {
        // The layout root must be a LinearLayout
        view as LinearLayout
        // Arguments are positional, so their order must match the binding constructor's parameter
        // order exactly.
        return FragmentCreateRequestBinding(
            find<Button>(view, ViewIds.btn_pos),
            find<CardView>(view, ViewIds.cv_detail_chain_ticket),
            TicketDetailBinding.bind(find<View>(view, ViewIds.detailRequestFragment)),
            find<AppCompatAutoCompleteTextView>(view, ViewIds.et_dinas),
            find<EditText>(view, ViewIds.et_ref_user_email),
            find<AppCompatAutoCompleteTextView>(view, ViewIds.et_service_category),
            find<EditText>(view, ViewIds.et_ticket_number_creator),
            find<TextView>(view, ViewIds.et_ticket_number_note),
            find<TextView>(view, ViewIds.et_ticket_number_title),
            find<ImageView>(view, ViewIds.iv_operational_hour),
            find<ImageView>(view, ViewIds.iv_prev_service_detail),
            find<LinearLayout>(view, ViewIds.ll_attach),
            find<LinearLayout>(view, ViewIds.ll_creator),
            find<LinearLayout>(view, ViewIds.ll_dinas_creator),
            find<LinearLayout>(view, ViewIds.ll_form_builder_creator),
            find<LinearLayout>(view, ViewIds.ll_forward_creator),
            find<LinearLayout>(view, ViewIds.ll_prev_service_detail),
            find<LinearLayout>(view, ViewIds.ll_prev_service_detail_title),
            find<LinearLayout>(view, ViewIds.ll_ref_user_email),
            find<NestedScrollView>(view, ViewIds.nv_detail_creator),
            find<RecyclerView>(view, ViewIds.rv_attach),
            find<Spinner>(view, ViewIds.sp_creator),
            find<TextView>(view, ViewIds.tv_action_forward_creator),
            find<TextView>(view, ViewIds.tv_attach),
            find<TextView>(view, ViewIds.tv_creator_name),
            find<TextView>(view, ViewIds.tv_dinas),
            find<TextView>(view, ViewIds.tv_service_category)
        )
    }

    /**
     * The cast to the caller's type T cannot be checked here, so a view of the wrong class only
     * fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(
        view: View,
        id: Int
    ): T {
        // The result is null when no view under the root has this id.
        val found: View? = ViewBindings.findChildViewById(view, id)
        // getResourceName turns the numeric id into its resource name for the message, which makes
        // a missing view easy to identify.
        return found as T? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                id
            )
        )
    }

}
