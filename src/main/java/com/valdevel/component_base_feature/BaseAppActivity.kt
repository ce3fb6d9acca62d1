/*
 * Gives screens a shared base activity that hosts a navigation graph and two overlays drawn over
 * it: a bottom sheet that shows error messages and a media-picking panel. createContentLayout
 * inflates the binding, so it must run before initViews, releaseResources or any sheet or overlay
 * method, because each reads the lateinit binding or bottomSheet. initViews wires the sheet
 * behaviour to bottomSheetCallback, which shows the dimmed backdrop on expand and hides it on
 * collapse. showError clears the sheet through resetViews and then expands it. Subclasses supply a
 * navigation graph by overriding getNavGraphId.
 */
package com.valdevel.component_base_feature

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import resources.BottomSheetToggleListener
import app.resources4.DrawableIds
import app.resources4.ErrorStringResources
import resources.ViewIds
import com.valdevel.core.ValdevelApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ismaeldivita.chipnavigation.ChipNavigationBar
import kotlin.TypeCastException
import databinding.BaseAppBinding

open class BaseAppActivity : BaseActivity() {
    /**
     * Set only by createContentLayout; every view access in this class goes through it.
     */
    private lateinit var binding: BaseAppBinding

    /**
     * Fragment that receives the next onActivityResult; it is cleared after one delivery, so a
     * screen must set it again before each result it expects.
     */
    var activeFragment: Fragment? = null
    lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>
    var fab: FloatingActionButton? = null
    var bottomNavigation: ChipNavigationBar? = null
    var mainLayout: RelativeLayout? = null

    override fun initViews() {
        bottomSheet = BottomSheetBehavior.from(binding.llBottomSheet)
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
        // The peek height equals the status bar height, so in the collapsed state only a strip of
        // that height stays on screen.
        bottomSheet.setPeekHeight(statusBarHeight)
        binding.ivBottomSheetCancel.setOnClickListener(
            BottomSheetToggleListener(binding.ivBottomSheetCancel, this)
        )

        // Starts collapsed, so only the peek strip shows until showError expands the sheet.
        collapseBottomSheet()
        fab = binding.fabBottom
        mainLayout = binding.rlBottomNavigation
        bottomNavigation = binding.bottomNavigation
        setupEdgeToEdge(ViewIds.rl_parent_activity)
        // The media-picking panel stays hidden until showPickMediaSheet reveals it.
        hideOverlay()
    }

    override fun preInit() {
        // No special logic here for this activity
    }

    override fun releaseResources() {
        binding.rlLoading.visibility = View.GONE
        // Detaches the same callback instance that initViews attached; it is a single val, so
        // removal matches by identity.
        bottomSheet.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun createContentLayout(): RelativeLayout {
        binding = BaseAppBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createNavHostFragment(): NavHostFragment? {
        // Returns the host in fr_holder with the subclass's graph set. It returns null when
        // getNavGraphId gives null, or when the cast, lookup or graph setup throws one of the
        // three caught exceptions.
        try {
            getNavGraphId()?.let { navGraphId ->
                val navHostFragment = supportFragmentManager
                    .findFragmentById(ViewIds.fr_holder) as NavHostFragment
                val navController = navHostFragment.navController

                val inflater = navController.navInflater
                val graph = inflater.inflate(navGraphId)
                // The null argument means the graph's start destination gets no arguments.
                navController.setGraph(graph, null)
                return navHostFragment
            }
        }
        catch (exception: TypeCastException) {
            exception.printStackTrace()
        }
        catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
        catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * The default of null leaves the activity without a navigation graph; subclasses override it
     * with a graph resource id.
     */
    open fun getNavGraphId(): Int? = null

    /**
     * Used for back handling: an expanded sheet is collapsed and the action is skipped. In any
     * other state, including dragging or settling, the action runs.
     */
    fun collapseOrRun(action: () -> Unit) {
        if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
        } else {
            action()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result comes before onResume: the screens' calls read this activity's preferences.
        ValdevelApp.currentActivity = this
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Exceptions from the fragment's handler are caught and printed so the reset below
            // still happens.
            activeFragment?.onActivityResult(requestCode, resultCode, data)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Forwarding is one-shot: later results reach no fragment until activeFragment is assigned
        // again.
        activeFragment = null
    }

    /**
     * Shows a failure in the sheet with no action buttons. For example, null or "" shows the
     * generic try-again message, while any non-empty text is shown as is.
     */
    fun showError(message: String?) {
        // Clears what an earlier sheet left, including extra views, image and button texts, before
        // filling it.
        resetViews()
        binding.llBottomSheet.visibility = View.VISIBLE
        binding.llBottomSheetVoid.visibility = View.VISIBLE
        // resetViews left the sheet collapsed, so this is a state change, and the callback also
        // sets the backdrop visible once the sheet settles expanded.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.ivBottomSheet.setImageResource(DrawableIds.img_action_failed)
        binding.tvBottomSheetTitle.text = getString(ErrorStringResources.sorry)
        val messageText = if (TextUtils.isEmpty(message)) {
            getString(ErrorStringResources.error_message_something_went_wrong_please_try_again)
        } else {
            message
        }
        binding.tvBottomSheetDetail.text = messageText
        binding.tvBottomSheetTextActionNegative.visibility = View.GONE
        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
    }

    fun collapseBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    // Shows the dimmed backdrop while the sheet is expanded and hides it once collapsed
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(view: View, newState: Int) {
            // Only the two settled states change the backdrop; dragging, settling and any other
            // state leave it as it is.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> try {
                    binding.llBottomSheetVoid.visibility = View.GONE
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                BottomSheetBehavior.STATE_EXPANDED -> try {
                    binding.llBottomSheetVoid.visibility = View.VISIBLE
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                else -> {}
            }
        }
    }

    fun hideOverlay() {
        binding.llPickMedia.visibility = View.GONE
    }

    fun getBinding(): BaseAppBinding = binding

    /** The activity's layout has no navigation drawer, so none is ever open to close. */
    fun isDrawerOpen(): Boolean = false

    fun closeDrawer() {}

    /**
     * The overlay counts as shown only when VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    fun isOverlayVisible(): Boolean = binding.llPickMedia.visibility == View.VISIBLE

    // Other names the screens use for the overlay and sheet members above.

    fun isOverlayShown(): Boolean = isOverlayVisible()

    fun isPopupShowing(): Boolean = isOverlayVisible()

    fun dismissPopup() = hideOverlay()

    /**
     * Same as collapseOrRun: an expanded sheet absorbs the back action instead of running it.
     */
    fun confirmBack(action: () -> Unit) = collapseOrRun(action)

    /**
     * Fills the panel's first option with a camera or picture icon and label, shows the panel and
     * binds its listeners. onAction runs from the first option, onNegative from the file option,
     * and the close text hides the panel.
     */
    fun showPickMediaSheet(isCamera: Boolean, onAction: () -> Unit, onNegative: () -> Unit) {
        if (isCamera) {
            binding.ivPickMediaCamera.setImageDrawable(
                ContextCompat.getDrawable(this, DrawableIds.img_camera)
            )
            binding.tvPickMediaCamera.text = getString(ErrorStringResources.camera)
        } else {
            binding.ivPickMediaCamera.setImageDrawable(
                ContextCompat.getDrawable(this, DrawableIds.img_picture)
            )
            binding.tvPickMediaCamera.text = getString(ErrorStringResources.picture)
        }
        // Tapping the panel's background only logs the selection and leaves the panel open.
        binding.llPickMedia.setOnClickListener(
            ShareClickListener(binding.llPickMedia)
        )
        binding.llPickMedia.visibility = View.VISIBLE
        binding.llPickMediaCamera.setOnClickListener(ActionClickListener(binding.llPickMediaCamera, onAction))
        binding.llPickMediaFile.setOnClickListener(NegativeClickListener(binding.llPickMediaFile, onNegative))
        binding.tvPickMediaClose.setOnClickListener(CloseClickListener(binding.tvPickMediaClose, this))
    }

    class ShareClickListener(container: View) : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp.instance, v)
            }
        }
    }

    /**
     * Logs the click when the view has a context, then runs the callback whether or not it logged.
     */
    class ActionClickListener(container: View, private val onAction: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp.instance, v)
            }
            onAction()
        }
    }

    class NegativeClickListener(container: View, private val onNegative: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp.instance, v)
            }
            onNegative()
        }
    }

    /**
     * Holds the activity so that a tap on close can hide the overlay panel.
     */
    class CloseClickListener(container: View, private val activity: BaseAppActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp.instance, v)
            }
            activity.hideOverlay()
        }
    }

    /**
     * Returns the sheet to a blank, collapsed layout: height back to wrap content, sheet and
     * backdrop gone, texts and image cleared, and extra views removed.
     */
    fun resetViews() {
        // Reset bottom sheet layout params
        val layoutParams = binding.llBottomSheet.layoutParams
        // The ?. skips the height change when the view has no layout params yet; reassigning the
        // params makes the view apply the new height.
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.llBottomSheet.layoutParams = layoutParams

        // Reset visibility
        binding.llBottomSheet.visibility = View.GONE
        binding.llBottomSheetVoid.visibility = View.GONE
        binding.ivBottomSheetCancel.visibility = View.VISIBLE

        // Reset image
        binding.ivBottomSheet.setImageBitmap(null)
        // Resource id 0 sets no image, so together with the null bitmap above the image view ends
        // up empty.
        binding.ivBottomSheet.setImageResource(0)

        // Reset texts
        binding.tvBottomSheetTitle.text = null
        binding.tvBottomSheetDetail.text = null
        binding.tvBottomSheetTextActionNegative.visibility = View.GONE
        binding.tvBottomSheetTextActionNegative.text = null
        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
        binding.tvBottomSheetTextActionPositive.text = null

        // Reset visibility flags
        binding.ivBottomSheet.visibility = View.VISIBLE
        binding.tvBottomSheetTitle.visibility = View.VISIBLE
        binding.tvBottomSheetDetail.visibility = View.VISIBLE

        // Remove additional views
        binding.llBottomSheetAdditional.removeAllViews()

        // Reset bottom sheet state
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
    }
}
