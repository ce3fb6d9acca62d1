/*
 * Builds a view of a service's operation hours and hands it to the fragment's showCustomView. The
 * view shows either a RecyclerView of the hours or a single info line, chosen from whether any
 * entry is open and how many are described as open all day.
 */
package ui.operationalhour

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.R
import app.resources4.ColorRes
import app.ui.adapter.OperationHourAdapter
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_utils.data.OperationHourDomainDao
import constants.ApiEndpoints

object OperationalHourBinder {

    fun BaseAppFragment.showOperationalHours(
        service: String,
        operationalHours: List<OperationHourDomainDao>
    ) {
        // With a null root, LayoutInflater ignores attachToRoot and returns the inflated layout
        // itself, which the lookups below search.
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_operational_hour,
            null,
            true
        )
        // requireViewById throws if an id is missing, so all three views must exist in
        // layout_operational_hour.
        val tService = view.requireViewById<TextView>(R.id.tv_service)
        val rvOperationHour = view.requireViewById<RecyclerView>(R.id.rv_operational_hour)
        val tvInfo = view.requireViewById<TextView>(R.id.tv_info)
        tService.text = service

        // Last entry whose status marks the service as open
        val nf = operationalHours.lastOrNull { operationHour ->
            operationHour.status == ApiEndpoints.STATUS_OPEN
        }
        // Prefixing an empty string turns a null description into the text null, so the
        // case-sensitive contains check never receives null.
        val openAllDay = operationalHours.filter { item ->
            ("" + item.description).contains(
                ValdevelApp.applicationInstance.getString(R.string.operational_hour_open_all_day),
                ignoreCase = false
            )
        }
        // An empty list shows the open-all-week text; no open entry shows the closed text in red;
        // exactly seven all-day entries show open-all-week; anything else shows the list. For
        // example, seven entries with one open and six all-day fall through to the list.
        if (operationalHours.isNotEmpty()) {
            if (nf != null) {
                if (openAllDay.size == 7) {
                    rvOperationHour.visibility = View.GONE
                    tvInfo.visibility = View.VISIBLE
                    tvInfo.text = requireContext().getString(R.string.operational_hour_open_all_week)
                } else {
                    rvOperationHour.visibility = View.VISIBLE
                    tvInfo.visibility = View.GONE
                    val adapter = OperationHourAdapter(operationalHours)
                    rvOperationHour.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    rvOperationHour.adapter = adapter
                }
            } else {
                rvOperationHour.visibility = View.GONE
                tvInfo.visibility = View.VISIBLE
                tvInfo.text = requireContext().getString(R.string.operational_hour_closed_one_week)
                tvInfo.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.red_2))
            }
        } else {
            rvOperationHour.visibility = View.GONE
            tvInfo.visibility = View.VISIBLE
            tvInfo.text = requireContext().getString(R.string.operational_hour_open_all_week)
        }

        showCustomView(view)
    }
}
