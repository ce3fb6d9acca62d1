/*
 * Supplies every screen with helpers that drive its host activity's shared views and the
 * navigation, file and download calls that screens repeat. State flows through a few fields:
 * stepIndicator is redrawn on each onStart, the floating button's tag marks the page that owns it,
 * and sheetShown decides whether a sheet collapse seen by bottomSheetCallback reaches
 * onSheetHidden. onStart attaches that callback and a back-press callback. onStop detaches the
 * sheet callback and gives the close icon its toggle back. Picked and captured files come back
 * through two launchers registered at construction, and the capture's path is kept in the
 * preferences between launch and result.
 */
package com.valdevel.component_base_feature

import app.ui.safeClick
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.files.FileUtils
import app.files.NetworkUtils
import app.prefs.PreferenceHelper
import app.resources4.ClickDispatcher
import app.resources4.DelayedAction
import app.resources4.OptionClickListener
import app.resources4.DeleteTokenRunnable
import app.resources4.FileResultCallback
import app.update.NotifAlertDialog
import co.id.valdevel.installer_smartgov_lite.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.valdevel.core.ValdevelApp
import databinding.BaseAppBinding
import databinding.DialogMediaViewerBinding
import databinding.ItemStepIndicatorBinding
import resources.BottomSheetToggleListener
import java.io.File

/**
 * Base of the app's screens hosted by BaseAppActivity. Loading, messages and result sheets use the
 * activity's shared views (its loading overlay, bottom sheet and pick-media overlay), so a screen
 * hosted elsewhere gets none of them and the calls do nothing.
 *
 * Screens name the same helper differently (showNoticeView and showLoading, navigateTo and openUri,
 * ...); each such name is kept as a member that does the same thing.
 */
abstract class BaseAppFragment : BaseFragment() {

    /** Main-thread handler for the screens' delayed work; backPressRunnable is posted on it. */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Ends the press-back-again-to-exit window; null while no back press is waiting. */
    @JvmField
    var backPressRunnable: Runnable? = null

    /** Set by screens while a request they started is loading, so that a second one waits. */
    @JvmField
    var isOverlayShown = false

    /** File that startDownload fetches, and the name it is saved under. */
    @JvmField
    var fileUrl: String? = null

    /**
     * Read by startDownload on each call; when null or empty, the saved name is taken from the URL
     * instead.
     */
    @JvmField
    var fileName: String? = null

    /** The system download manager, set once the fragment is attached. */
    @JvmField
    var downloader: DownloadManager? = null

    /** Same as fileUrl. */
    var sourceUrl: String?
        get() = fileUrl
        set(value) {
            // The alias properties keep no state of their own; each reads and writes fileUrl or
            // fileName, so a value set through any of them is the one startDownload uses.
            fileUrl = value
        }

    /** Same as fileName. */
    var downloadFileName: String?
        get() = fileName
        set(value) {
            fileName = value
        }

    /** Same as fileUrl. */
    var fileSourceUrl: String?
        get() = fileUrl
        set(value) {
            fileUrl = value
        }

    /** Same as fileUrl. */
    var urlAuthor: String?
        get() = fileUrl
        set(value) {
            fileUrl = value
        }

    /** Same as fileName. */
    var titleDownload: String?
        get() = fileName
        set(value) {
            fileName = value
        }

    /**
     * Lives on the fragment, not the view, so setupObservers runs once per fragment instance even
     * when the view is destroyed and made again after a page on top is closed.
     */
    private var observersSet = false
    // True while a sheet this page showed is open; cleared when the page closes it itself, so
    // only the user's closing reaches onSheetHidden.
    private var sheetShown = false
    /**
     * Only the latest snackbar is kept; showing a new one replaces the reference, so
     * dismissMessage hides only that one.
     */
    private var currentMessage: Snackbar? = null
    /**
     * Kept on the fragment so onStart can draw it again into the activity's shared container each
     * time this page comes back; null means the page has no steps and the container is hidden.
     */
    private var stepIndicator: StepIndicator? = null

    // FileResultCallback is a raw Java callback: mode 0 takes the capture's Boolean, mode 1 the Uri.
    @Suppress("UNCHECKED_CAST")
    private val captureLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture(), FileResultCallback(this, 0) as ActivityResultCallback<Boolean>
    )
    /**
     * Both launchers are registered in the initializers because the Activity Result API only
     * allows registering before the fragment is started; they are launched later from the
     * pick-media choices and from capturePhoto.
     */
    @Suppress("UNCHECKED_CAST")
    private val documentLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), FileResultCallback(this, 1) as ActivityResultCallback<Uri?>
    )

    /**
     * Attached to the activity's sheet in onStart and removed in onStop, so only the page on
     * screen hears the sheet's state changes.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A collapse counts only while sheetShown is true, and the helpers that close the
            // sheet themselves clear the flag first. Clearing it here also means a repeated
            // collapse event reaches onSheetHidden only once.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED && sheetShown) {
                sheetShown = false
                onSheetHidden()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Null when the fragment is detached or hosted by another activity; every helper that goes
     * through it then returns without doing anything.
     */
    private val appActivity: BaseAppActivity?
        get() = activity as? BaseAppActivity

    private val appBinding: BaseAppBinding?
        get() = appActivity?.getBinding()

    // ============================================
    // LIFECYCLE
    // ============================================

    // Screens written against the init* hooks get them called from BaseFragment's hooks; screens
    // that override BaseFragment's hooks replace these.
    override fun onInitialize() {
        // Each BaseFragment hook only forwards to its init* counterpart, so a screen that
        // overrides the BaseFragment hook without calling super skips the init* one.
        initArguments()
    }

    override fun onInitViews() {
        initView()
    }

    override fun setupListeners() {
        initListener()
    }

    override fun onLoadData() {
        initObserver()
    }

    /** Runs in onCreate: read the arguments. */
    open fun initArguments() {}

    /** Runs on the first start: set up the views. */
    open fun initView() {}

    /** Runs on the first start, after initView: set the listeners. */
    open fun initListener() {}

    /** Runs on the first start, after initListener: observe and load the data. */
    open fun initObserver() {}

    /** Runs once, after the first start's onLoadData. */
    open fun setupObservers() {}

    /**
     * Runs for each view the page gets: observe the results of pages opened from here. Results
     * are observed for the life of the view, which a page opened on top destroys, so they are
     * observed again when the page comes back.
     */
    open fun setupFragmentResultListeners() {}

    /** Runs with setupFragmentResultListeners. */
    open fun setupResultListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called for every new view, unlike setupObservers, so observers bound to the view's
        // lifecycle are set again when the page returns from a page opened on top.
        setupFragmentResultListeners()
        setupResultListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets startDownload reach the manager without a context; it stays null before attach, and
        // startDownload returns early in that case.
        downloader = context.getSystemService(DownloadManager::class.java)
    }

    override fun onStart() {
        // The step indicator and the floating button belong to the page on screen: this page's
        // own, or none.
        renderStepIndicator()
        // The tag holds the page that last claimed the button through setFabVisibility. Because
        // the comparison is by identity, a button claimed by page A is hidden when page B starts,
        // but it stays when A itself starts again.
        appActivity?.fab?.let { if (it.getTag(R.id.fab_bottom) !== this) it.visibility = View.GONE }
        // Read before super.onStart so the first start can still be told apart afterwards;
        // setupObservers then runs once, after BaseFragment's start work.
        val firstStart = !observersSet
        super.onStart()
        if (firstStart) {
            observersSet = true
            setupObservers()
        }
        // Added after BaseFragment's callback, so back presses come here first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        // Paired with the removal in onStop; each start adds it once and each stop takes it away.
        appActivity?.bottomSheet?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()
        // A stored update notice or kill switch (FCMService) shows on each page until it is lifted.
        NotifAlertDialog.showStored(requireActivity())
    }

    override fun onStop() {
        // With no BaseAppActivity host there is nothing to detach, and only super.onStop runs.
        appActivity?.let { host ->
            host.bottomSheet.removeBottomSheetCallback(bottomSheetCallback)
            // A page may set its own listener on the sheet's close icon; the next page gets the
            // activity's toggle back.
            val close = host.getBinding().ivBottomSheetCancel
            // A new BottomSheetToggleListener is set on every stop, replacing any listener this
            // page put on the icon.
            close.setOnClickListener(BottomSheetToggleListener(close, host))
        }
        super.onStop()
    }

    /** The user closed a sheet this page showed (its close icon, a swipe or its close button). */
    open fun onSheetHidden() {
        onDialogClosed()
    }

    /** Called by the default onSheetHidden. */
    open fun onDialogClosed() {}

    /** A file the user picked or captured, as a local path (null when it could not be read). */
    open fun onFileReady(filePath: String?) {}

    /** Called with onFileReady, for screens that take the picked file under this name. */
    open fun onFileSelected(path: String?) {}

    /** The system back press. By default it goes on to returnBack. */
    open fun onBackPressed() {
        returnBack()
    }

    /** Called by the default onBackPressed. By default it leaves the page with navigateBack. */
    open fun returnBack() {
        navigateBack()
    }

    /** Passes a picked file to onFileReady and onFileSelected. */
    fun handleSelectedFile(path: String?) {
        // onFileReady is called first, then onFileSelected, with the same path, null included; a
        // screen that overrides both gets the file twice.
        onFileReady(path)
        onFileSelected(path)
    }

    // ============================================
    // NAVIGATION
    // ============================================

    /** Opens the destination that declares the deep link; saveNavPath keeps it as the current page. */
    fun navigateTo(saveNavPath: Boolean, uri: Uri) {
        // saveNavPath and uri go unchanged to BaseFragment's navigateToUri; every alias below does
        // the same.
        navigateToUri(saveNavPath, uri)
    }

    fun openUri(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    fun openDeepLink(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    fun navigateDeepLink(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    fun navigateWithLog(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    fun onNavigate(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    /** Opens a page that the navigation graph may show as a bottom sheet. */
    fun showBottomSheet(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    fun showSheetWithUri(saveNavPath: Boolean, uri: Uri) = navigateToUri(saveNavPath, uri)

    /** Opens the page; without addToBackStack it replaces this page. */
    fun navigateToWebView(addToBackStack: Boolean, featureUrl: Uri) {
        if (addToBackStack) {
            // Kept on the back stack, by the same path as navigateTo with saveNavPath false.
            navigateToUri(false, featureUrl)
        } else {
            val controller = NavHostFragment.findNavController(this)
            // Pops the current destination, inclusive, before navigating. With a stack A, B where
            // B opens C this way, the stack becomes A, C, and back from C returns to A. With no
            // current destination the options are null and the navigation is plain.
            val options = controller.currentDestination?.let { NavOptions.Builder().setPopUpTo(it.id, true).build() }
            controller.navigate(featureUrl, options)
        }
    }

    /** Same as navigateBack. */
    fun handleBack() = navigateBack()

    /** Same as navigateBack. */
    fun closePage() = navigateBack()

    /** Closes the activity's open sheet if there is one; otherwise runs action (the leaving). */
    fun handleNavigateBack(action: () -> Unit) {
        val host = appActivity
        // Outside BaseAppActivity there is no sheet to close, so the leaving action runs at once.
        if (host == null) {
            action()
        } else {
            host.collapseOrRun(action)
        }
    }

    /**
     * For a first page: the first back press shows a hint and a second one within two seconds
     * closes the app.
     */
    fun handleBackPressToExit() {
        val pending = backPressRunnable
        // A pending runnable means a first press happened and its window is still open, so this
        // press is the second one: the timer is cancelled and the activity finishes.
        if (pending != null) {
            mainHandler.removeCallbacks(pending)
            backPressRunnable = null
            activity?.finish()
            return
        }
        Toast.makeText(requireContext(), getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show()
        // Stored and then posted for 2000 ms; while backPressRunnable holds it, the next press
        // takes the branch above.
        val reset = DelayedAction(this, 0)
        backPressRunnable = reset
        mainHandler.postDelayed(reset, 2000)
    }

    /** Runs the action only while the fragment has its activity. */
    fun runOnActivityReady(action: () -> Unit) {
        // Checked once, at call time; the action is not queued for later when the activity is
        // missing.
        if (activity != null) {
            action()
        }
    }

    /**
     * Signs the user out (the stored token and user, and this device's push token) and opens uri,
     * the login page, as the only page.
     */
    fun loadFileUri(uri: String) {
        // The stored credentials are removed first, so the user is signed out even if deleting the
        // push token or navigating fails below.
        PreferenceHelper.remove2("USER_TOKEN")
        PreferenceHelper.remove2("USER_DATA")
        try {
            // Run directly on the calling thread, not posted to a handler.
            DeleteTokenRunnable(0).run()
        } catch (e: IllegalStateException) {
            // Without Firebase there is no push token to delete.
            e.printStackTrace()
        }
        try {
            val controller = NavHostFragment.findNavController(this)
            // Popping up to the graph's own id, inclusive, empties the back stack, so no signed-in
            // page is left behind the login page.
            controller.navigate(Uri.parse(uri), NavOptions.Builder().setPopUpTo(controller.graph.id, true).build())
        } catch (e: IllegalArgumentException) {
            // No page declares the link; as with navigateToUri, the user stays here.
            e.printStackTrace()
        }
    }

    // ============================================
    // ACTION BAR AND STEPS
    // ============================================

    /** Shows the action bar with the title; mode is a BaseActivity.MODE_ value (theme is the same). */
    fun showActionBarTitle(title: String?, subtitle: String? = null, mode: Int = 0, theme: Int = mode) {
        // Only theme reaches configureActionBar; mode serves as theme's default, so callers that
        // pass only mode get that mode.
        configureActionBar(title, subtitle, theme, 0f, true)
    }

    fun showActionBar(title: String?, subtitle: String? = null, mode: Int = 0) = showActionBarTitle(title, subtitle, mode)

    fun setActionBarTitle(title: String?, subtitle: String? = null, mode: Int = 0) = showActionBarTitle(title, subtitle, mode)

    fun setToolbarTitle(title: String?, subtitle: String? = null, mode: Int = 0) = showActionBarTitle(title, subtitle, mode)

    fun setToolbar(title: String?, subtitle: String? = null, mode: Int = 0) = showActionBarTitle(title, subtitle, mode)

    fun setupToolbar(title: String?, subtitle: String? = null, mode: Int = 0) = showActionBarTitle(title, subtitle, mode)

    /** Hides the activity's transparent toolbar bar. */
    fun hideTransparentToolbar() {
        appBinding?.llToolbarTransparent?.visibility = View.GONE
    }

    /**
     * Shows or hides the activity's floating button (a View visibility value) as this page's own: a
     * tap on it runs this page's onRetakeRequested, and other pages hide it when they start.
     */
    fun setFabVisibility(visibility: Int) {
        // Returns without a BaseAppActivity host, leaving the button untouched.
        val fab = appActivity?.fab ?: return
        fab.visibility = visibility
        // Claims the button for this page: any other page that starts sees a different tag and
        // hides it.
        fab.setTag(R.id.fab_bottom, this)
        // Replaced on each call, so a tap always reaches the page that called this last.
        fab.setOnClickListener { onRetakeRequested() }
    }

    /** The floating button's action on the page that shows it. */
    open fun onRetakeRequested() {}

    /** Shows or hides the activity's bottom navigation bar (a View visibility value). */
    fun setBottomNavigationState(visibility: Int) {
        appActivity?.mainLayout?.visibility = visibility
    }

    /**
     * Shows the steps of a multi-page form under the action bar, activeIndex (from 1) being this
     * page's step: steps up to it take the active circle, title colour and icon tint, and the
     * lines between them the active line colour. The page shows it again whenever it starts.
     */
    fun showStepIndicator(
        activeIndex: Int, steps: Array<String>, activeCircleRes: Int, inactiveCircleRes: Int,
        activeTextColorRes: Int, inactiveTextColorRes: Int, activeLineColorRes: Int,
        inactiveLineColorRes: Int, iconTintColorRes: Int
    ) {
        stepIndicator = StepIndicator(
            activeIndex, steps, activeCircleRes, inactiveCircleRes, activeTextColorRes,
            inactiveTextColorRes, activeLineColorRes, inactiveLineColorRes, iconTintColorRes
        )
        // Draws at once if the activity's views are there; onStart draws it again on every later
        // start.
        renderStepIndicator()
    }

    fun setupStepView(
        activeIndex: Int, steps: Array<String>, activeCircleRes: Int, inactiveCircleRes: Int,
        activeTextColorRes: Int, inactiveTextColorRes: Int, activeLineColorRes: Int,
        inactiveLineColorRes: Int, iconTintColorRes: Int
    ) = showStepIndicator(
        activeIndex, steps, activeCircleRes, inactiveCircleRes, activeTextColorRes,
        inactiveTextColorRes, activeLineColorRes, inactiveLineColorRes, iconTintColorRes
    )

    private fun renderStepIndicator() {
        val container = appBinding?.llStepIndicator ?: return
        // Cleared first because this runs on every start; without it the rows would pile up each
        // time the page returns.
        container.removeAllViews()
        val indicator = stepIndicator
        if (indicator == null) {
            // A page without steps hides the container, so the previous page's steps do not stay
            // on screen.
            container.visibility = View.GONE
            return
        }
        val context = container.context
        indicator.steps.forEachIndexed { index, title ->
            val number = index + 1
            // Both activeIndex and number count from 1. With three steps and activeIndex 2, steps
            // 1 and 2 are active and step 3 is not; an activeIndex of 0 or below leaves all of
            // them inactive, and one past the size makes all of them active.
            val active = number <= indicator.activeIndex
            // attachToParent true adds each row to the container in step order.
            val item = ItemStepIndicatorBinding.inflate(layoutInflater, container, true)
            item.tvStepNumber.text = number.toString()
            item.tvStepNumber.background = ContextCompat.getDrawable(
                context, if (active) indicator.activeCircleRes else indicator.inactiveCircleRes
            )
            // Active numbers take iconTintColorRes, while inactive ones share inactiveTextColorRes
            // with the inactive titles.
            item.tvStepNumber.setTextColor(
                ContextCompat.getColor(context, if (active) indicator.iconTintColorRes else indicator.inactiveTextColorRes)
            )
            item.tvStepTitle.text = title
            item.tvStepTitle.setTextColor(
                ContextCompat.getColor(context, if (active) indicator.activeTextColorRes else indicator.inactiveTextColorRes)
            )
            // The first step has no line before it and the last none after it.
            item.viewStepLineStart.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
            // The line before a step is active when the step is: with activeIndex 2, step 2's
            // start line is active.
            item.viewStepLineStart.setBackgroundColor(
                ContextCompat.getColor(context, if (active) indicator.activeLineColorRes else indicator.inactiveLineColorRes)
            )
            item.viewStepLineEnd.visibility = if (index == indicator.steps.size - 1) View.INVISIBLE else View.VISIBLE
            // The line after a step uses a strict comparison, so the line leaving the active step
            // stays inactive. With activeIndex 2, step 1's end line is active and step 2's is not,
            // so the bar is coloured up to the active step and no further.
            item.viewStepLineEnd.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (number < indicator.activeIndex) indicator.activeLineColorRes else indicator.inactiveLineColorRes
                )
            )
        }
        // Shown only after all rows are built; an empty steps array shows an empty container.
        container.visibility = View.VISIBLE
    }

    /**
     * Holds the arguments of showStepIndicator so renderStepIndicator can redraw them on each
     * start.
     */
    private class StepIndicator(
        val activeIndex: Int, val steps: Array<String>, val activeCircleRes: Int,
        val inactiveCircleRes: Int, val activeTextColorRes: Int, val inactiveTextColorRes: Int,
        val activeLineColorRes: Int, val inactiveLineColorRes: Int, val iconTintColorRes: Int
    )

    // ============================================
    // LOADING
    // ============================================

    /** Shows the activity's loading overlay, which also blocks touches. */
    fun showNoticeView() {
        /**
         * Does nothing without a BaseAppActivity host, and it never touches isOverlayShown, which
         * screens set themselves.
         */
        appBinding?.rlLoading?.visibility = View.VISIBLE
    }

    fun hideNoticeView() {
        appBinding?.rlLoading?.visibility = View.GONE
    }

    /** Whether the loading overlay is shown. */
    val isNoticeVisible: Boolean
        /**
         * The JvmName moves the getter off the JVM name isNoticeVisible, which the function below
         * takes; the value is false whenever there is no host binding.
         */
        @JvmName("noticeVisible") get() = appBinding?.rlLoading?.visibility == View.VISIBLE

    fun isNoticeVisible(): Boolean = isNoticeVisible

    fun showLoading() = showNoticeView()

    fun hideLoading() = hideNoticeView()

    fun showLoadingOverlay() = showNoticeView()

    fun hideLoadingOverlay() = hideNoticeView()

    fun showLoadingViewLock() = showNoticeView()

    /** The loading overlay, which blocks the page like a progress dialog. */
    fun showProgressDialog() = showNoticeView()

    fun hideProgressDialog() = hideNoticeView()

    // ============================================
    // MESSAGES
    // ============================================

    /** A short message at the bottom of the page; null shows the generic error text. */
    fun showMessage(message: String?) {
        // Attached to the activity's content view, so the message sits at the bottom of the whole
        // window. Without an activity nothing is shown, and currentMessage keeps its earlier
        // value.
        val root = activity?.findViewById<View>(android.R.id.content) ?: return
        currentMessage = Snackbar.make(
            root, message ?: getString(R.string.error_message_something_went_wrong), Snackbar.LENGTH_LONG
        ).also { it.show() }
    }

    fun showWarning(message: String?) = showMessage(message)

    fun showSnackbarMessage(message: String?) = showMessage(message)

    fun showSnackBars(message: String?) = showMessage(message)

    /** Hides the message that showMessage showed, if it is still on screen. */
    fun dismissMessage() {
        // The reference is cleared, so a second call with nothing shown does nothing.
        currentMessage?.dismiss()
        currentMessage = null
    }

    // ============================================
    // SHEETS (the activity's bottom sheet)
    // ============================================

    /**
     * Fills and opens the activity's bottom sheet. The action, when given, goes on the sheet's
     * text button: with a callback it closes the sheet and runs it; without one the button only
     * closes the sheet, as the close icon does.
     */
    private fun showSheet(imageRes: Int, title: String?, message: String?, actionText: String?, action: (() -> Unit)?) {
        // Outside BaseAppActivity no sheet is shown and the call is dropped.
        val host = appActivity ?: return
        val binding = host.getBinding()
        // Cleared before resetViews so that a collapse caused by resetting is not taken for the
        // user closing a sheet; it is set again only once the sheet is expanded.
        sheetShown = false
        host.resetViews()
        binding.llBottomSheet.visibility = View.VISIBLE
        binding.llBottomSheetVoid.visibility = View.VISIBLE
        binding.ivBottomSheet.setImageResource(imageRes)
        binding.tvBottomSheetTitle.text = title
        // An empty or null title or message hides its line, so showEmptyData with a null message
        // shows only its title.
        binding.tvBottomSheetTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        binding.tvBottomSheetDetail.text = message
        binding.tvBottomSheetDetail.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
        // Without actionText the text button gets no text, visibility or listener here.
        if (actionText != null) {
            binding.tvBottomSheetTextActionNegative.visibility = View.VISIBLE
            binding.tvBottomSheetTextActionNegative.text = actionText
            binding.tvBottomSheetTextActionNegative.setOnClickListener { runSheetAction(action) }
        }
        host.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        sheetShown = true
    }

    private fun runSheetAction(action: (() -> Unit)?) {
        // With an action, the flag is cleared before collapsing, so the collapse does not also run
        // onSheetHidden. Without one, the flag stays set and the collapse reaches onSheetHidden as
        // a user close, and from there onDialogClosed.
        if (action != null) {
            sheetShown = false
        }
        appActivity?.collapseBottomSheet()
        action?.invoke()
    }

    /**
     * A null throwable, a null message and an empty message all give the generic text; for
     * example, an IOException whose message is empty shows the try-again text.
     */
    private fun errorText(throwable: Throwable?): String =
        throwable?.message?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.error_message_something_went_wrong_please_try_again)

    private fun showFailureSheet(message: String?, onRetry: (() -> Unit)?) {
        // The button reads try again when a retry is given and close otherwise; the retry runs
        // after the sheet collapses.
        showSheet(
            R.drawable.img_action_failed, getString(R.string.sorry),
            message?.takeIf { it.isNotEmpty() } ?: getString(R.string.error_message_something_went_wrong_please_try_again),
            getString(if (onRetry != null) R.string.try_again else R.string.close), onRetry
        )
    }

    /** The error sheet with the throwable's message; its button retries, or closes without onRetry. */
    fun showErrorWithRetry(throwable: Throwable?, onRetry: (() -> Unit)? = null) {
        showFailureSheet(errorText(throwable), onRetry)
    }

    fun showError(throwable: Throwable?, onRetry: (() -> Unit)? = null) = showErrorWithRetry(throwable, onRetry)

    fun showErrorDialog(throwable: Throwable?, onRetry: (() -> Unit)? = null) = showErrorWithRetry(throwable, onRetry)

    fun handleError(throwable: Throwable?, onRetry: (() -> Unit)? = null) = showErrorWithRetry(throwable, onRetry)

    /** The error sheet with the throwable's message and a close button. */
    fun showThrowableError(throwable: Throwable?) = showErrorWithRetry(throwable, null)

    /** The error sheet with the message (the generic one when null). */
    fun showErrorMessage(message: String?, onRetry: (() -> Unit)? = null) = showFailureSheet(message, onRetry)

    fun showRetryMessage(message: String?, onRetry: (() -> Unit)? = null) = showFailureSheet(message, onRetry)

    fun showRetryDialog(message: String?, onRetry: (() -> Unit)? = null) = showFailureSheet(message, onRetry)

    fun showGenericError(message: String? = null, onRetry: (() -> Unit)? = null) = showFailureSheet(message, onRetry)

    /** The error sheet with the generic message and a close button. */
    fun showGeneralError() = showFailureSheet(null, null)

    fun showFailedDialog() = showFailureSheet(null, null)

    /** The no-connection sheet; its button retries, or closes without onRetry. */
    fun showNoConnectionSheet(onRetry: (() -> Unit)? = null) {
        // The button label is chosen the same way as on the failure sheet.
        showSheet(
            R.drawable.img_action_no_connection, getString(R.string.error_message_no_internet),
            getString(R.string.error_message_connection_error_desc),
            getString(if (onRetry != null) R.string.try_again else R.string.close), onRetry
        )
    }

    fun showNoInternet(onRetry: (() -> Unit)? = null) = showNoConnectionSheet(onRetry)

    fun showNoInternetDialog(onRetry: (() -> Unit)? = null) = showNoConnectionSheet(onRetry)

    fun showNoConnection(onRetry: (() -> Unit)? = null) = showNoConnectionSheet(onRetry)

    fun showNoConnectionMessage(onRetry: (() -> Unit)? = null) = showNoConnectionSheet(onRetry)

    /** The sheet for data that is not there (the message, or "data not found"). */
    fun showEmptyData(message: String?, onRetry: (() -> Unit)? = null) {
        showSheet(
            R.drawable.img_action_empty, getString(R.string.error_message_data_not_found), message,
            getString(if (onRetry != null) R.string.try_again else R.string.close), onRetry
        )
    }

    /**
     * The success sheet, closed with its close icon. Callers name its text message, description
     * or msg; the first one given is shown.
     */
    fun showSuccessSheet(title: String?, message: String? = null, description: String? = null, msg: String? = null) {
        // Passes no action text, so showSheet sets no button, and the sheet closes by its icon or
        // a swipe.
        showSheet(R.drawable.img_action_success, title, message ?: description ?: msg, null, null)
    }

    fun showSuccessDialog(title: String?, message: String?) = showSuccessSheet(title, message)

    fun showEmpty(message: String?, onRetry: (() -> Unit)? = null) = showEmptyData(message, onRetry)

    /** A sheet with an image, a title, a text and one action, descFooter being the action's label. */
    fun showErrorSheet(imageDrawable: Int, title: String?, desc: String?, descFooter: String? = null, action: (() -> Unit)? = null) {
        // descFooter defaults to the OK label, so the button always shows; with a null action it
        // only closes the sheet, and that counts as a user close.
        showSheet(imageDrawable, title, desc, descFooter ?: getString(R.string.ok), action)
    }

    /** Like showErrorSheet; title is the label of the action (OK when null). */
    fun showErrorSheetWithAction(image: Int, header: String?, message: String?, title: String? = null, onAction: (() -> Unit)? = null) {
        // Same as showErrorSheet with the parameters renamed: header is the sheet's title and
        // title is the button's label.
        showSheet(image, header, message, title ?: getString(R.string.ok), onAction)
    }

    fun showStatusView(image: Int, title: String?, message: String?, actionText: String? = null, onAction: (() -> Unit)? = null) =
        showErrorSheetWithAction(image, title, message, actionText, onAction)

    fun showInfoDialog(image: Int, title: String?, message: String?, actionText: String? = null, onAction: (() -> Unit)? = null) =
        showErrorSheetWithAction(image, title, message, actionText, onAction)

    /** Opens the sheet with the view in place of its image and texts. */
    fun showCustomView(view: View) {
        // Uses the same flag handling as showSheet; the image and texts are hidden instead of
        // filled.
        val host = appActivity ?: return
        val binding = host.getBinding()
        sheetShown = false
        host.resetViews()
        binding.llBottomSheet.visibility = View.VISIBLE
        binding.llBottomSheetVoid.visibility = View.VISIBLE
        binding.ivBottomSheet.visibility = View.GONE
        binding.tvBottomSheetTitle.visibility = View.GONE
        binding.tvBottomSheetDetail.visibility = View.GONE
        (view.parent as? ViewGroup)?.removeView(view)
        binding.llBottomSheetAdditional.addView(view)
        host.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        sheetShown = true
    }

    fun showBottomSheet(view: View) = showCustomView(view)

    /**
     * Clears and closes the activity's sheet and pick-media overlay. Closing them here does not
     * count as the user closing them (no onSheetHidden).
     */
    fun resetActivityUi() {
        // Cleared first so that the collapse from resetViews does not reach onSheetHidden.
        val host = appActivity ?: return
        sheetShown = false
        host.resetViews()
        host.hideOverlay()
    }

    fun hideStatusView() = resetActivityUi()

    fun hideSheet() = resetActivityUi()

    fun dismissErrorLayout() = resetActivityUi()

    /** The sheet's close icon. */
    val imageView: ImageView
        /**
         * Requires a BaseAppActivity host: requireActivity throws when detached, and the cast
         * throws under any other activity. The JvmName avoids a JVM clash with getImageView below.
         */
        @JvmName("sheetCloseView") get() = requireAppActivity().getBinding().ivBottomSheetCancel

    fun getImageView(): ImageView = imageView

    fun getStatusCloseView(): ImageView = imageView

    fun getBackButton(): ImageView = imageView

    val actionBarImageView: ImageView
        @JvmName("sheetBackView") get() = imageView

    /** The sheet's filled button, hidden unless a caller shows it. */
    fun getTitleTextView(): TextView? = appBinding?.tvBottomSheetTextActionPositive

    /** The sheet's text button, which holds the sheet's action. */
    fun getSubtitleTextView(): TextView? = appBinding?.tvBottomSheetTextActionNegative

    /**
     * The renamed getters keep these properties from clashing on the JVM with the get functions of
     * the same names above.
     */
    val titleTextView: TextView?
        @JvmName("sheetTitleTextView") get() = getTitleTextView()

    val subtitleTextView: TextView?
        @JvmName("sheetSubtitleTextView") get() = getSubtitleTextView()

    fun getErrorPositiveButton(): TextView? = getTitleTextView()

    fun getErrorNegativeButton(): TextView? = getSubtitleTextView()

    fun dialogPositiveButton(): TextView? = getTitleTextView()

    fun dialogNegativeButton(): TextView? = getSubtitleTextView()

    fun getStatusSecondaryButton(): TextView? = getTitleTextView()

    fun getStatusPrimaryButton(): TextView? = getSubtitleTextView()

    /** The host activity's views. */
    fun getActivityBinding(): BaseAppBinding = requireAppActivity().getBinding()

    /**
     * Throws instead of returning null as appActivity does; only the members that must return a
     * view use it.
     */
    private fun requireAppActivity(): BaseAppActivity = requireActivity() as BaseAppActivity

    // ============================================
    // FILES
    // ============================================

    /**
     * Offers the activity's pick-media choice: the camera (useCamera) or the gallery, or any file.
     * The file reaches onFileReady.
     */
    fun pickImageFile(useCamera: Boolean) {
        val host = appActivity ?: return
        host.showPickMediaSheet(useCamera, {
            host.hideOverlay()
            if (useCamera) capturePhoto(null) else documentLauncher.launch(arrayOf("image/*"))
        }, {
            host.hideOverlay()
            documentLauncher.launch(arrayOf("*/*"))
        })
    }

    fun openFilePicker(useCamera: Boolean) = pickImageFile(useCamera)

    fun openFileChooser(useCamera: Boolean) = pickImageFile(useCamera)

    /**
     * Picks the file of a form attachment: a photo from the camera, or a file of typeFiles (a JSON
     * list of extensions or MIME types; any file when empty), named after fileName when captured.
     * With imageCameraOnlyForMobile 1 the camera opens directly. The image size, orientation and
     * ratio settings are not applied to the picked file.
     */
    fun pickFile(
        fileName: String?, typeFiles: String?, imageMaxSize: Int? = null, imageOrientationType: Int? = null,
        imageRatioType: Int? = null, imageCameraOnlyForMobile: Int? = null
    ) {
        // Goes straight to the camera before the host check, so it also works outside
        // BaseAppActivity.
        if (imageCameraOnlyForMobile == 1) {
            capturePhoto(fileName)
            return
        }
        val host = appActivity ?: return
        host.showPickMediaSheet(true, {
            host.hideOverlay()
            capturePhoto(fileName)
        }, {
            host.hideOverlay()
            // typeFiles becomes the picker's MIME filter through mimeTypesOf.
            documentLauncher.launch(mimeTypesOf(typeFiles))
        })
    }

    fun openFilePicker(fileName: String?, typeFiles: String?) = pickFile(fileName, typeFiles)

    fun openFileChooser(fileName: String?, typeFiles: String?) = pickFile(fileName, typeFiles)

    /** Opens the camera for a photo named after fileName; typeFiles does not apply to a photo. */
    fun openCamera(fileName: String?, typeFiles: String?) = capturePhoto(fileName)

    /** Opens the camera; FileResultCallback reads the photo's path back from the preferences. */
    private fun capturePhoto(name: String?) {
        val context = requireContext()
        // Photos go into a captures folder in the app's cache; mkdirs returns false when the
        // folder already exists, and its result is not checked.
        val folder = File(context.cacheDir, "captures")
        folder.mkdirs()
        // Each character other than a letter, digit, _ or - becomes _, so "KTP photo.png" gives
        // "KTP_photo_png". A null name, or an empty one, falls back to "capture".
        val prefix = name?.replace(Regex("[^A-Za-z0-9_-]"), "_")?.takeIf { it.isNotEmpty() } ?: "capture"
        // The millisecond timestamp keeps successive captures apart, giving names such as
        // capture_<millis>.jpg.
        val file = File(folder, prefix + "_" + System.currentTimeMillis() + ".jpg")
        // TakePicture returns only a Boolean, so the path is stored before launching for
        // FileResultCallback to read back.
        PreferenceHelper.putString2(FileUtils.TEMP_CAPTURE_FILE_KEY, file.absolutePath)
        // The authority packageName + ".fileprovider" must match a FileProvider declared in the
        // manifest that covers the cache folder, or getUriForFile throws IllegalArgumentException.
        captureLauncher.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
    }

    private fun mimeTypesOf(typeFiles: String?): Array<String> {
        // A null typeFiles makes Gson return null, and malformed JSON throws JsonSyntaxException,
        // a RuntimeException; both give an empty list.
        val types = try {
            ValdevelApp.gson.fromJson(typeFiles, Array<String>::class.java)?.toList().orEmpty()
        } catch (e: RuntimeException) {
            emptyList()
        }
        // Entries containing a slash pass as MIME types; the others are extensions with an
        // optional leading dot, case ignored. ["pdf", ".JPG", "image/png"] gives application/pdf,
        // image/jpeg and image/png, and unknown extensions are dropped.
        val mimeTypes = types.mapNotNull { type ->
            if (type.contains('/')) type
            else MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.trimStart('.').lowercase())
        }.distinct()
        // An empty result, from no entries or only unknown ones, opens the picker to any file.
        return if (mimeTypes.isEmpty()) arrayOf("*/*") else mimeTypes.toTypedArray()
    }

    /**
     * Shows a file in a dialog: an image from a local path or a URL (with userToken as its
     * Authorization header), a download for a URL, and for type 1 (a file the user picked) a
     * change button (resCallback) and a delete button asking first (delCallback).
     */
    fun showMediaViewer(path: String?, mediaLink: String?, type: Int, resCallback: () -> Unit, delCallback: () -> Unit, userToken: String?) {
        val context = context ?: return
        val binding = DialogMediaViewerBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        // The query is cut off before the name is taken, so a URL with parameters shows only the
        // file name.
        val name = FileUtils.getNameFromPath(path?.substringBefore('?'))
        binding.tvMediaViewerName.text = name
        // Picks the Glide model: null for no path, a GlideUrl carrying the Authorization header
        // for a URL with a token, the plain URL without one, and a File otherwise. The "http"
        // prefix also matches https.
        val source: Any? = when {
            path.isNullOrEmpty() -> null
            path.startsWith("http") && !userToken.isNullOrEmpty() ->
                GlideUrl(path, LazyHeaders.Builder().addHeader("Authorization", userToken).build())
            path.startsWith("http") -> path
            else -> File(path)
        }
        // A null model or a failed load shows the not-found image.
        Glide.with(this).load(source).error(R.drawable.img_action_not_found).into(binding.ivMediaViewer)
        // Whether the download button shows depends on mediaLink, not on path; its listener is set
        // either way but can only be tapped when the button is visible.
        val remote = mediaLink?.startsWith("http") == true
        binding.tvMediaViewerDownload.visibility = if (remote) View.VISIBLE else View.GONE
        binding.tvMediaViewerDownload.setOnClickListener(OptionClickListener(mediaLink, this, name, userToken))
        // The change and delete buttons show only for type 1, a file the user picked.
        binding.tvMediaViewerChange.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.tvMediaViewerChange.setOnClickListener {
            dialog.dismiss()
            resCallback()
        }
        binding.tvMediaViewerDelete.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.tvMediaViewerDelete.setOnClickListener {
            // setCancelable(false) makes the user answer; yes closes both the confirmation and the
            // viewer before delCallback runs.
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.delete_attachment))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { confirm, _ ->
                    confirm.dismiss()
                    dialog.dismiss()
                    delCallback()
                }
                .setNegativeButton(getString(R.string.no)) { confirm, _ -> confirm.dismiss() }
                .show()
        }
        binding.tvMediaViewerClose.setOnClickListener(ClickDispatcher(dialog, 0))
        dialog.show()
    }

    fun openDocument(path: String?, mediaLink: String?, type: Int, resCallback: () -> Unit, delCallback: () -> Unit, userToken: String?) =
        showMediaViewer(path, mediaLink, type, resCallback, delCallback, userToken)

    fun previewFile(path: String?, mediaLink: String?, type: Int, resCallback: () -> Unit, delCallback: () -> Unit, userToken: String?) =
        showMediaViewer(path, mediaLink, type, resCallback, delCallback, userToken)

    fun showImagePreview(path: String?, mediaLink: String?, type: Int, resCallback: () -> Unit, delCallback: () -> Unit, userToken: String?) =
        showMediaViewer(path, mediaLink, type, resCallback, delCallback, userToken)

    fun requestAttachment(path: String?, mediaLink: String?, type: Int, resCallback: () -> Unit, delCallback: () -> Unit, userToken: String?) =
        showMediaViewer(path, mediaLink, type, resCallback, delCallback, userToken)

    /**
     * Downloads fileUrl into the Downloads folder as fileName (its last path segment when empty),
     * sending the header when both parts are given. A failure shows the error sheet.
     */
    fun startDownload(headerName: String?, headerValue: String?) {
        // Returns silently before attach, when there is no manager, or when there is no URL;
        // nothing is shown in those cases.
        val manager = downloader ?: return
        val url = fileUrl
        if (url.isNullOrEmpty()) return
        // An empty fileName counts as none, and the fallback uses the URL without its query.
        val name = fileName?.takeIf { it.isNotEmpty() } ?: FileUtils.getNameFromPath(url.substringBefore('?'))
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            // The header is sent only when both its name and value are non-empty; either one alone
            // is ignored.
            if (!headerName.isNullOrEmpty() && !headerValue.isNullOrEmpty()) {
                request.addRequestHeader(headerName, headerValue)
            }
            // enqueue only queues the download, so the toast confirms the request; the system
            // notification reports completion.
            manager.enqueue(request)
            Toast.makeText(requireContext(), getString(R.string.downloading_file, name), Toast.LENGTH_SHORT).show()
        } catch (e: IllegalArgumentException) {
            // Not an http(s) address.
            showGenericError(getString(R.string.download_failed))
        } catch (e: IllegalStateException) {
            // No shared storage to write to.
            showGenericError(getString(R.string.download_failed))
        }
    }

    /** Keeps the file's name and address and downloads it. */
    fun prepareDownload(fileName: String?, fileUrl: String?, headerName: String?, headerValue: String?) {
        // The values stay in the fields after this call, so a later addHeader or startDownload
        // fetches the same file again.
        this.fileName = fileName
        this.fileUrl = fileUrl
        startDownload(headerName, headerValue)
    }

    fun downloadFile(fileName: String?, fileUrl: String?, headerName: String?, headerValue: String?) =
        prepareDownload(fileName, fileUrl, headerName, headerValue)

    fun openDocument(fileName: String?, fileUrl: String?, headerName: String?, headerValue: String?) =
        prepareDownload(fileName, fileUrl, headerName, headerValue)

    /** Downloads fileUrl with the header, as startDownload. */
    fun addHeader(headerName: String?, headerValue: String?) = startDownload(headerName, headerValue)

    fun setDownloadHeader(headerName: String?, headerValue: String?) = startDownload(headerName, headerValue)

    // ============================================
    // OTHER
    // ============================================

    /** Observes a String result set for key by the page opened from here. */
    fun listenFragmentResult(key: String, callback: (String?) -> Unit) = observeResult(key, callback)

    fun registerResultListener(key: String, callback: (String?) -> Unit) = observeResult(key, callback)

    fun listenResult(key: String, callback: (String?) -> Unit) = observeResult(key, callback)

    fun <T> navigateResultListener(key: String, callback: (T) -> Unit) = observeResult(key, callback)

    /** Same as setResult. */
    fun sendResult(value: Any?, key: String) = setResult(value, key)

    fun setFragmentResultData(value: Any?, key: String) = setResult(value, key)

    /** Hides the soft keyboard. */
    fun hideKeyboard() {
        // Falls back to the fragment's root view when nothing has focus; with neither there is no
        // window token, and it returns.
        val focused = activity?.currentFocus ?: view ?: return
        focused.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /** Whether the device has a connected network. */
    fun isConnected(): Boolean = NetworkUtils.isConnected(context)

    // Shows and hides the screen's views, as the screens call it.
    fun View.show() { visibility = View.VISIBLE }
    /**
     * These are member extensions, so they can be called only inside this class and its
     * subclasses.
     */
    fun View.hide() { visibility = View.GONE }
    fun View.setVisible() = show()
    fun View.setGone() = hide()
    /**
     * true shows the view (VISIBLE) and false hides it (GONE); INVISIBLE is never used.
     */
    fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

    /** A click listener that runs the app's common click handling first (see safeClick). */
    fun View.onClick(action: () -> Unit) = setOnClickListener { it.safeClick(action) }

    /** The app's common click handling for a clicked view (its log). */
    fun Context.createDelay(view: View) = android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)

    fun View.performFeedBack(app: Any?) = android.support.v4.media.SelectionLog.logSelection(this, app, this)

    /** Static forms of the members, for helpers that call them with the fragment. */
    companion object NavigationHelper {
        /** The companion itself, under the name the Java helpers read. */
        @JvmField
        val navigationHelper: NavigationHelper = this

        // @JvmStatic makes each of these a static method callable from Java; each one only
        // forwards to the instance member of the fragment passed in.
        @JvmStatic
        fun showCustomView(fragment: BaseAppFragment, view: View) = fragment.showCustomView(view)

        // indicatorContainer is the fragment whose steps are shown.
        @JvmStatic
        fun showStepIndicator(
            indicatorContainer: BaseAppFragment, activeIndex: Int, steps: Array<String>,
            activeCircleRes: Int, inactiveCircleRes: Int, activeTextColorRes: Int,
            inactiveTextColorRes: Int, activeLineColorRes: Int, inactiveLineColorRes: Int,
            iconTintColorRes: Int
        ) = indicatorContainer.showStepIndicator(
            activeIndex, steps, activeCircleRes, inactiveCircleRes, activeTextColorRes,
            inactiveTextColorRes, activeLineColorRes, inactiveLineColorRes, iconTintColorRes
        )

        @JvmStatic
        fun setupStepView(
            fragment: BaseAppFragment, activeIndex: Int, steps: Array<String>,
            activeCircleRes: Int, inactiveCircleRes: Int, activeTextColorRes: Int,
            inactiveTextColorRes: Int, activeLineColorRes: Int, inactiveLineColorRes: Int,
            iconTintColorRes: Int
        ) = fragment.showStepIndicator(
            activeIndex, steps, activeCircleRes, inactiveCircleRes, activeTextColorRes,
            inactiveTextColorRes, activeLineColorRes, inactiveLineColorRes, iconTintColorRes
        )

        /** Leaves a finished form for the page it was opened from. */
        @JvmStatic
        fun finishForm(fragment: BaseAppFragment) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }

        @JvmStatic
        fun finishFeature(fragment: BaseAppFragment) {
            // Same as finishForm.
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
