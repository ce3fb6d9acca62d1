/*
 * Base screen class that runs a fixed setup order for its fragments. onCreate calls onInitialize,
 * and onCreateView inflates getLayoutId once and hands back that same view on later calls. The
 * first onStart runs onInitViews, setupListeners and onLoadData, while every onStart runs
 * onEachStart. The class shows or hides the host BaseActivity's toolbar and navigates by Uri,
 * optionally saving the Uri under CURRENT_PAGE_KEY. It also passes results between screens:
 * setResult writes into the previous back stack entry's savedStateHandle, and observeResult reads
 * from the current entry's one.
 */
package com.valdevel.component_base_feature

import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import basefeature.BackPressCallback
import app.resources4.IntegerResourceIds
import basefeature.ResultObserver
import com.valdevel.core.ValdevelApp
import app.prefs.PreferenceHelper

abstract class BaseFragment : Fragment() {
    private var multipleAppId: Int = -1
    private var singleAppId: Int = -1
    /**
     * Set on the first onStart and not reset by this class, so the one-time setup runs once per
     * fragment instance even when the view is recreated.
     */
    protected var initialized = false
    /**
     * Kept across view recreations, so onCreateView returns this same view instead of inflating
     * again.
     */
    private var inflatedView: View? = null
    private var rootView: View? = null
    abstract fun getLayoutId(): Int
    abstract fun onInitialize()
    open fun onInitViews(){
        //LAZY INITIALIZATION, DO NOT USE findViewById() HERE
    }
    open fun setupListeners(){
        //LAZY INITIALIZATION, DO NOT USE findViewById() HERE
    }
    abstract fun onLoadData()
    /**
     * Both ids stay -1 until onStart reads them, so this returns false before the first start; for
     * example, single 5 with multiple 5 gives false, and 5 with 7 gives true.
     */
    fun isSingleAppSelected(): Boolean {
        return (singleAppId == multipleAppId).not()
    }

    /**
     * The toolbar is hidden whenever the activity is a BaseActivity, but the options menu, the
     * action bar and setupToolbar are only touched when a support action bar exists.
     */
    fun hideActionBar() {
        if(activity is BaseActivity){
            (activity as BaseActivity).toolbar?.visibility = View.GONE
            if((activity as BaseActivity).supportActionBar != null) {
                setHasOptionsMenu(false)
                (activity as BaseActivity).supportActionBar!!.hide()
                (activity as BaseActivity).setupToolbar(null, null, 0, 0f, true)
            }
        }
    }
    fun configureActionBar(title: String?, subtitle: String?, backResId: Int, elevation: Float, centerTitle: Boolean = false) {
        if(activity is BaseActivity){
            (activity as BaseActivity).toolbar?.visibility = View.VISIBLE
            if((activity as BaseActivity).supportActionBar != null) {
                setHasOptionsMenu(true)
                (activity as BaseActivity).supportActionBar!!.show()
                (activity as BaseActivity).setupToolbar(title, subtitle, backResId, elevation, centerTitle)
            }
        }
    }
    /**
     * Any exception from setStatusBarLight is printed and dropped, so it does not reach the
     * caller.
     */
    fun notifyActivity(theme: Int){
        try {
            if(activity is BaseActivity){
                (activity as BaseActivity).setStatusBarLight(theme)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }
    open fun onEachStart(){
    }
    /**
     * The Uri is saved before navigating, so it stays stored even when navigate throws
     * IllegalArgumentException for an unmatched Uri; that exception is printed and dropped.
     */
    fun navigateToUri(saveNavPath: Boolean, uri: Uri){
        try {
            if (saveNavPath) {
                PreferenceHelper.putString2(CURRENT_PAGE_KEY, uri.toString())
            }
            NavHostFragment.findNavController(this).navigate(uri)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure();
        onInitialize()
        activity?.let { ValdevelApp.currentActivity = it }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        // On a repeat call the kept view is first detached from its old parent, because a view can
        // have only one parent.
        if(inflatedView==null){
            inflatedView = inflater.inflate(layoutId, container, false)
        }else{
            (inflatedView!!.parent as? ViewGroup)?.removeView(inflatedView)
        }
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.navigateBack()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    override fun onStart() {
        super.onStart()
        // The two literals differ, so the non-dev resources are read here and for the OPD id
        // below.
        singleAppId = if ("prod" == "dev") {
            ValdevelApp.applicationInstance.resources.getInteger(IntegerResourceIds.singleAppKabKotId_dev)
        } else {
            ValdevelApp.applicationInstance.resources.getInteger(IntegerResourceIds.singleAppKabKotId)
        }
        multipleAppId = ValdevelApp.applicationInstance.resources.getInteger(IntegerResourceIds.multipleAppKabKotId)
        val tempSingleOPDId: Int = if ("prod" == "dev") {
            ValdevelApp.applicationInstance.resources.getInteger(IntegerResourceIds.singleOPDId_dev)
        } else {
            ValdevelApp.applicationInstance.resources.getInteger(IntegerResourceIds.singleOPDId)
        }
        // Only an OPD id of 0 or more is stored, as text under SELECTED_OPD; -1 leaves any earlier
        // value in place.
        if (tempSingleOPDId > -1) {
            PreferenceHelper.putString2("SELECTED_OPD", tempSingleOPDId.toString() + "")
        }
        ValdevelApp.logScreenView(this::class.java.simpleName)
        if(!initialized){
            initialized = true
            if (rootView == null) {
                rootView = view
            }
            onInitViews()
            setupListeners()
            onLoadData()
        }
        onEachStart()
        // A new callback is added on each start and is tied to the view lifecycle, so the
        // dispatcher drops it when the view is destroyed.
        val onBackPressedCallback = BackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Listens for key on the current back stack entry, which is the entry that setResult on the
     * next screen writes to; nothing happens when there is no current entry.
     */
    fun <T> observeResult(key: String, callback: (T) -> Unit) {
        val currentBackStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry
        if (currentBackStackEntry != null) {
            currentBackStackEntry.savedStateHandle.getLiveData<T>(key).observe(viewLifecycleOwner, ResultObserver<T>(callback, this, key))
        }
    }

    open fun navigateBack() {
        if (view != null) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Does nothing without a view; otherwise the result goes to the nearest screen entry below the
     * current one, which is the screen that navigated here.
     */
    fun setResult(value: Any?, key: String) {
        if (view != null) {
            // Find the previous destination and set the result
            val previousBackStackEntry = NavHostFragment.findNavController(this)
                .currentBackStack.value.let { java.util.ArrayDeque(it) }
                .let { backStack ->
                    val iterator = backStack.descendingIterator()
                    // Example: a back stack of graph, A, B read from B gives B, A, graph, so B is
                    // skipped and A is chosen; graph, B alone yields null and no result is set.
                    if (iterator.hasNext()) iterator.next() // Skip current destination
                    var prevEntry: NavBackStackEntry? = null
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (entry.destination !is NavGraph) { // Find the first valid entry
                            prevEntry = entry
                            break
                        }
                    }
                    prevEntry
                }

            // Set the result on the previous destination's savedStateHandle
            previousBackStackEntry?.savedStateHandle?.set(key, value)
        }
    }
    companion object {
        fun showActionBarTitle(fragment: BaseFragment, title: String?, subtitle: String?, backResId: Int) {
            fragment.configureActionBar(title, subtitle, backResId, 0f, true)
        }
        /**
         * Unlike navigateToUri, this always saves the Uri under CURRENT_PAGE_KEY, and a null
         * fragment does nothing.
         */
        fun navigateWithLog(fragment: Fragment?, uri: Uri) {
            try {
                if (fragment != null) {
                    PreferenceHelper.putString2(CURRENT_PAGE_KEY, uri.toString())
                    NavHostFragment.findNavController(fragment).navigate(uri)
                }
            }catch (e: IllegalArgumentException){
                e.printStackTrace()
            }
        }
        // Other names the screens use for navigateWithLog and showActionBarTitle.

        fun navigate(fragment: Fragment?, uri: Uri) = navigateWithLog(fragment, uri)

        fun navigateDeepLink(fragment: Fragment?, uri: Uri) = navigateWithLog(fragment, uri)

        fun setupTitle(fragment: BaseFragment, title: String?, subtitle: String?, backResId: Int) =
            showActionBarTitle(fragment, title, subtitle, backResId)

        const val CURRENT_PAGE_KEY = "CURRENT_PAGE"
    }

}
