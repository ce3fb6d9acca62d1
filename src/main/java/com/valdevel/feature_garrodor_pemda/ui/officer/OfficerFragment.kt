/*
 * Lets an officer pick other officers. open writes the caller's current choice to preferences and
 * opens the deep link, and initArguments reads that choice back into OfficerViewModel. Each search
 * reloads viewModel.officers through the view model. A tap changes the checked flag,
 * selectedOfficers and checkedIds together, and showOfficers then redraws the whole list from
 * them. choose or Back returns the result under pass_officer_data and leaves. The typing delay
 * runs on a main-thread Handler that is emptied when the view goes.
 */
package com.valdevel.feature_garrodor_pemda.ui.officer

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.officer.coroutine.OfficerListTypeToken
import app.officer.coroutine.OfficerRefreshAction
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.session.UserSession
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentOfficerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The officer picker (deep link smartgov_lite_gov_officer/{officer}/{dinas}/{OPD}): the officers
 * of the signed-in officer's region, searched by name, to forward a ticket to or to name on a new
 * request. The officers chosen so far come under officerKey; the choice goes back under
 * pass_officer_data as a JSON list, or EMPTY_RESULT when the picker is left without choosing.
 */
class OfficerFragment : BaseAppFragment() {
    companion object {
        const val EMPTY_RESULT = "EMPTY_RESULT"
        const val officerKey = "SELECTED_OFFICER"

        /**
         * A null list is written as the JSON text null, which initArguments reads back as null, so
         * nothing is restored. Without a signed-in officer, both ids in the link are 0.
         */
        fun open(fragment: BaseAppFragment, officers: ArrayList<OfficerDomainDao>?) {
            PreferenceHelper.putString(officerKey, ValdevelApp.gson.toJson(officers))
            val officer = UserSession.getOfficerDomainDao()
            fragment.navigateTo(true, Uri.parse(fragment.getString(
                R.string.smartgov_lite_gov_officer, officer?.pegawaiId ?: 0, officer?.dinasId ?: 0, 0
            )))
        }
    }

    val binding by FragmentAutoClearedValueBinding(FragmentOfficerBinding::bind)
    val viewModel: OfficerViewModel by viewModel()

    val handler = Handler(Looper.getMainLooper())
    /**
     * The search posted last and not yet run, kept so the next keystroke or onDestroyView can
     * cancel it.
     */
    var pendingRunnable: Runnable? = null

    /** The link's officer to leave out, dinas and OPD (0 for any). */
    var pegawaiId = 0
    var dinasId = 0
    var category = 0

    override fun getLayoutId(): Int = R.layout.fragment_officer

    override fun initArguments() {
        pegawaiId = requireArguments().getInt(getString(R.string.pass_id), 0)
        dinasId = requireArguments().getInt(getString(R.string.pass_parent_id), 0)
        category = requireArguments().getInt(getString(R.string.pass_data), 0)
        // The choice comes from preferences, not from the arguments, because open stores it there
        // just before navigating.
        val json = PreferenceHelper.getString(officerKey)
        if (!TextUtils.isEmpty(json)) {
            val chosen: ArrayList<OfficerDomainDao>? = ValdevelApp.gson.fromJson(json, OfficerListTypeToken().type)
            if (chosen != null) viewModel.setChecked(chosen)
        }
    }

    override fun initView() {
        binding.rvOfficer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvOfficer.adapter = OfficerAdapter()
        // A search runs half a second after the typing stops.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: typing three letters 100 ms apart posts three searches and removes the
                // first two. Only one search runs, 500 ms after the last letter.
                pendingRunnable?.let { handler.removeCallbacks(it) }
                val runnable = Runnable { search() }
                pendingRunnable = runnable
                handler.postDelayed(runnable, 500L)
            }
        })
        binding.btnChoose.setOnClickListener { choose() }
    }

    override fun initObserver() {
        // Success and Empty both redraw from viewModel.officers, not from the state's data. An
        // empty result therefore shows tvEmpty rather than a notice.
        viewModel.state.observe(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    showOfficers()
                }
                is ErrorState -> {
                    hideNoticeView()
                    showErrorWithRetry(state.throwable, OfficerRefreshAction(this))
                }
                is EmptyState -> {
                    hideNoticeView()
                    showOfficers()
                }
            }
        }
        // The first load starts once the observer is attached, with whatever text the search field
        // holds.
        search()
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.officer))
    }

    /**
     * dinasId goes to the view model's unikId parameter. The query is trimmed, so a field holding
     * only spaces searches with an empty query.
     */
    fun search() = viewModel.loadOfficers(binding.etSearch.text.toString().trim(), dinasId, pegawaiId, category)

    fun refreshOfficers() {
        // Setting the text also fires the watcher, which schedules one more search half a second
        // later.
        binding.etSearch.setText(null as CharSequence?)
        search()
    }

    fun showOfficers() {
        // The whole list is redrawn, because choosing all or clearing all can change every row's
        // mark.
        binding.rvOfficer.adapter?.notifyDataSetChanged()
        binding.tvEmpty.visibility = if (viewModel.officers.size == 0) View.VISIBLE else View.GONE
    }

    /** The first row picks or drops every officer listed; any other row picks or drops its officer. */
    fun onOfficerClick(officer: OfficerDomainDao) {
        // The first row's own checked flag decides whether everything is cleared or selected.
        if (officer.pegawaiId == viewModel.chooseAllId) {
            if (officer.checked) viewModel.clearAll() else viewModel.selectAll()
        } else if (officer.checked) {
            officer.checked = false
            // Removed by id rather than by object, because officers restored from the JSON are
            // different instances from the listed rows with the same id.
            viewModel.selectedOfficers.removeAll { it.pegawaiId == officer.pegawaiId }
            viewModel.checkedIds.remove(officer.pegawaiId)
        } else {
            officer.checked = true
            viewModel.selectedOfficers.add(officer)
            viewModel.checkedIds.add(officer.pegawaiId)
        }
        showOfficers()
    }

    /** The officers chosen: each once, without the first row or a listed officer whose mark was taken off. */
    fun choose() {
        // Example: selectedOfficers ids -1, 5, 7, 5, with 7 listed and unmarked, give dropped {7}
        // and chosen [5]. Officers chosen in an earlier search that are not listed now stay
        // chosen.
        val dropped = viewModel.officers.filter { !it.checked }.map { it.pegawaiId }.toSet()
        val chosen = viewModel.selectedOfficers
            .filter { it.pegawaiId != viewModel.chooseAllId && it.pegawaiId !in dropped }
            .distinctBy { it.pegawaiId }
        // An empty choice is sent as EMPTY_RESULT, the same result as leaving with Back.
        setResult(if (chosen.isEmpty()) EMPTY_RESULT else ValdevelApp.gson.toJson(chosen), getString(R.string.pass_officer_data))
        navigateBack()
    }

    /** Leaving without choosing keeps the caller's choice. */
    override fun onBackPressed() {
        setResult(EMPTY_RESULT, getString(R.string.pass_officer_data))
        navigateBack()
    }

    override fun onDestroyView() {
        // Drops the waiting search, which would otherwise read etSearch after the binding is
        // cleared.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    /** The rows of the officers listed: a mark, the name, the position and the dinas. */
    inner class OfficerAdapter : RecyclerView.Adapter<OfficerAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! makes a row layout without these ids fail as soon as the holder is created.
             */
            val check: CheckBox = view.findViewById(R.id.cb_officer)!!
            val name: TextView = view.findViewById(R.id.tv_officer_name)!!
            val detail: TextView = view.findViewById(R.id.tv_officer_detail)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_officer, parent, false))

        override fun getItemCount() = viewModel.officers.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val officer = viewModel.officers[position]
            holder.check.isChecked = officer.checked
            holder.name.text = officer.name
            // Null parts are left out. Both present give "jabatan, dinas", one gives that part
            // alone, and none gives empty text, which hides the line.
            holder.detail.text = listOfNotNull(officer.jabatan, officer.dinas).joinToString(", ")
            holder.detail.visibility = if (TextUtils.isEmpty(holder.detail.text)) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener { onOfficerClick(officer) }
            // The checkbox toggles itself when tapped, but onOfficerClick ends in showOfficers,
            // which resets it from officer.checked.
            holder.check.setOnClickListener { onOfficerClick(officer) }
        }
    }
}
