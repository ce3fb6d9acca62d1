/*
 * Provides an abstract AppCompatActivity that fixes the creation order for its subclasses:
 * preInit, setContentView with createContentLayout, toolbar lookup, initViews, and then optional
 * NavHostFragment creation. During onCreate it finds a standard toolbar and a custom toolbar by
 * fixed view ids, works out statusBarHeight and uses it as the toolbar's top padding, and hides
 * the custom toolbar. setupToolbar later restyles the bars for six mode values handled in five
 * branches; it either styles the support action bar or hides the action bar's home button and
 * shows the custom toolbar. The activity stores itself in ValdevelApp.currentActivity on create
 * and on resume, and it logs a screen view on each resume. setStatusBarLight and setupEdgeToEdge
 * each overwrite the decor view's whole set of system UI flags, so whichever one runs last decides
 * them.
 */
package com.valdevel.component_base_feature

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import app.resources4.ColorRes
import app.resources4.DrawableIds
import resources.ViewIds
import app.viewutil.DensityUtils
import com.valdevel.core.ValdevelApp

/**
 * Base Activity untuk semua activity di app
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Mode values are read by setupToolbar. The primary style uses the literal 0, which has no
     * constant here. FLAG_LIGHT_STATUS_BAR is only compared inside setStatusBarLight.
     */
    companion object {
        const val MODE_BLACK = 1
        const val MODE_BLACK_ICON = 2
        const val MODE_GREEN = 3
        const val MODE_GREY = 4
        const val MODE_WHITE = 5

        const val FLAG_LIGHT_STATUS_BAR = 1
    }

    /**
     * Holds the Intent that started the activity, captured once in onCreate.
     */
    var startIntent: Intent? = null
    var toolbar: Toolbar? = null
    /**
     * Stays 0 until onCreate finds the base toolbar. After that it is the top padding that
     * setupToolbar gives the toolbar in modes 0, 1, 2 and 5.
     */
    var statusBarHeight = 0
    /**
     * Stays null unless initViews assigns it or a subclass overrides createNavHostFragment.
     */
    var navHostFragment: NavHostFragment? = null
    /**
     * These custom toolbar views are shown only by the GREY and GREEN modes of setupToolbar.
     * onCreate hides the container so that it starts out GONE.
     */
    var customToolbar: LinearLayout? = null
    var customToolbarBack: ImageView? = null
    var customToolbarTitle: TextView? = null
    var customToolbarSubtitle: TextView? = null

    // ============================================
    // ABSTRACT METHODS
    // ============================================

    /**
     * Create content layout RelativeLayout
     */
    abstract fun createContentLayout(): RelativeLayout

    /**
     * Pre-initialization (sebelum content view di-set)
     */
    abstract fun preInit()

    /**
     * Initialize views after layout created
     */
    abstract fun initViews()

    /**
     * Release resources on destroy
     */
    abstract fun releaseResources()

    // ============================================
    // EDGE-TO-EDGE SETUP
    // ============================================

    /**
     * Setup edge-to-edge untuk mode transparan
     * Konten akan sampai ke belakang status bar
     */
    fun setupEdgeToEdge(contentViewId: Int) {
        // The view with contentViewId must already be in the layout, since findViewById is
        // followed by !!. Call this after setContentView, for example from initViews. The flags it
        // sets include LAYOUT_FULLSCREEN, and a later setStatusBarLight call replaces them all and
        // drops that flag.
        val window: Window = getWindow()

        // Hapus flag translucent (biar benar-benar transparan)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Tambah flag untuk draw background sendiri
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Set flag light status bar (ikon hitam) dan layout fullscreen
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Set status bar color ke transparan
        window.statusBarColor = Color.TRANSPARENT

        // Setup window insets listener
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(contentViewId)!!,
            { v, insets ->
                // Apply insets ke padding
                v.setPadding(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
                // The insets are returned unconsumed, so child views also receive them, even
                // though this view already pads itself by the full system window insets.
                insets
            }
        )
    }

    // ============================================
    // LIFECYCLE METHODS
    // ============================================

    public final override fun onCreate(savedInstanceState: Bundle?) {
        // Subclasses cannot override this method because it is final. They hook in through
        // preInit, createContentLayout and initViews, which run in that order. preInit runs before
        // any content view exists.
        super.onCreate(savedInstanceState)
        preInit()
        setContentView(createContentLayout())

        // Sistem setup
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // This is shared static state. It is set here and again in onResume, so it points at
        // whichever BaseActivity was most recently created or resumed.
        ValdevelApp.currentActivity = this
        this.startIntent = super.getIntent()

        // This runs before initViews, so a subclass that calls setupEdgeToEdge or
        // setStatusBarLight from initViews overrides this default.
        setStatusBarLight(FLAG_LIGHT_STATUS_BAR)

        // Only TypeCastException, NullPointerException and IllegalStateException from the lookups
        // below are caught and printed. onCreate then still goes on to initViews.
        try {
            toolbar = findViewById(ViewIds.toolbar_base)
            val llToolbarTransparant = findViewById<LinearLayout>(ViewIds.ll_toolbar_transparent)

            // Everything in this block runs only when the layout contains the base toolbar id.
            // Without it, statusBarHeight stays 0 and no support action bar is installed.
            if (toolbar != null) {
                // Get status bar height
                val statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android")
                var result = 0
                if (statusBarId > 0) {
                    result = getResources().getDimensionPixelSize(statusBarId)
                }
                // When the system dimension is missing or 0, result becomes a raw 24. It can then
                // win the comparison below only if dpToPx(24) returns less than 24.
                if(result==0){
                    result = 24
                }
                // statusBarHeight ends up as the larger of the system dimension and
                // DensityUtils.dpToPx(24). For example, if dpToPx returns 63, a system value of 84
                // gives 84, and a missing value gives 63.
                statusBarHeight = DensityUtils.dpToPx(24)
                if (result > statusBarHeight) {
                    statusBarHeight = result
                }

                // Default back icon
                val upArrow = ContextCompat.getDrawable(this, DrawableIds.ic_back)
                // When the drawable cannot be loaded, the resource id itself is passed to
                // setHomeAsUpIndicator instead.
                if (upArrow != null) {
                    if (toolbar != null) {
                        supportActionBar?.setHomeAsUpIndicator(upArrow)
                    }
                } else {
                    if (toolbar != null) {
                        supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back)
                    }
                }

                // The top padding moves the toolbar's contents below the status bar area.
                // setSupportActionBar comes next, so the action bar display flags can then apply
                // to this toolbar.
                toolbar!!.setPadding(0, statusBarHeight, 0, 0)
                setSupportActionBar(toolbar)
                setActionBarDisplay(true)
            }

            customToolbar = findViewById(ViewIds.ll_custom_toolbar)
            customToolbarBack = findViewById(ViewIds.iv_custom_toolbar_back)
            customToolbarTitle = findViewById(ViewIds.tv_custom_toolbar_title)
            customToolbarSubtitle = findViewById(ViewIds.tv_custom_toolbar_subtitle)

            if (customToolbar != null) {
                customToolbar!!.setVisibility(LinearLayout.GONE)
            }
        } catch (ex: TypeCastException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }

        // initViews runs after the toolbar fields are set, so subclasses may call setupToolbar
        // from it.
        initViews()

        // A NavHostFragment that initViews has already assigned is kept, and createNavHostFragment
        // is not called.
        if (navHostFragment == null) {
            navHostFragment = createNavHostFragment()
        }
    }


    public final override fun onDestroy() {
        // releaseResources runs before super.onDestroy, while the activity and its views are still
        // in place.
        releaseResources()
        super.onDestroy()
    }

    public final override fun onResume() {
        super.onResume()
        // The reference is set again here because another activity may have replaced it while this
        // one was paused. The screen view is logged on every resume under the runtime class's
        // simple name.
        ValdevelApp.currentActivity = this
        ValdevelApp.logScreenView(this.javaClass.simpleName)
    }

    // ============================================
    // TOOLBAR METHODS
    // ============================================

    /**
     * Setup toolbar dengan berbagai mode (BLACK, BLACK_ICON, WHITE, GREEN, GREY)
     *
     * @param title - Toolbar title
     * @param subtitle - Toolbar subtitle
     * @param toolbarMode - Mode: 0=primary, 1=BLACK, 2=BLACK_ICON, 3=GREEN, 4=GREY, 5=WHITE
     * @param toolbarElevation - Toolbar elevation (0 = no shadow)
     * @param useLeftSpacing - Apakah toolbar mulai dari pinggir (true) atau ada margin (false)
     */
    fun setupToolbar(
        title: String?,
        subtitle: String?,
        toolbarMode: Int,
        toolbarElevation: Float,
        useLeftSpacing: Boolean
    ) {
        // Nothing happens when onCreate found no base toolbar.
        if (toolbar != null) {
            // Ambil drawable back dari resources
            val upArrow = ContextCompat.getDrawable(
                this, DrawableIds.ic_back
            )

            val iconBackId = DrawableIds.ic_back

            if (upArrow != null) {
                // Tentukan padding left
                var paddingLeft = 0
                // useLeftSpacing drives two things together in modes 0, 1, 2 and 5. When it is
                // true, the left padding is 0 and the back arrow is shown. When it is false, the
                // left padding is dpToPx(24) and the back arrow is hidden.
                if (!useLeftSpacing) {
                    paddingLeft = DensityUtils.dpToPx(24)
                }

                val resolvedLeft = paddingLeft
                // Modes are matched in this order: 0, then 2 or 5, then 1, 4 and 3. Any other
                // value skips every branch, so only the elevation and the up indicator below are
                // applied.
                if (toolbarMode == 0) {
                    setTitle(title)
                    toolbar!!.setSubtitle(subtitle)
                    toolbar!!.setPadding(resolvedLeft, statusBarHeight, 0, 0)

                    setActionBarDisplay(useLeftSpacing)
                    if (customToolbar != null) customToolbar!!.setVisibility(LinearLayout.GONE)

                    // Icon warna putih
                    upArrow.setColorFilter(
                        Color.parseColor("#FFFFFF"),
                        PorterDuff.Mode.SRC_ATOP
                    )

                    // Title/subtitle warna putih
                    toolbar!!.setTitleTextColor(
                        ContextCompat.getColor(this, ColorRes.white_1)
                    )
                    toolbar!!.setSubtitleTextColor(
                        ContextCompat.getColor(this, ColorRes.white_1)
                    )

                    toolbar!!.setElevation(toolbarElevation)
                    // Clearing the background resource removes any image left by an earlier GREY
                    // or GREEN call before the flat colour is applied.
                    toolbar!!.setBackgroundResource(0)
                    toolbar!!.setBackgroundColor(
                        ContextCompat.getColor(this, ColorRes.primary_1)
                    )

                } else if (toolbarMode == MODE_BLACK_ICON || toolbarMode == MODE_WHITE) {
                    setTitle(title)
                    toolbar!!.setSubtitle(subtitle)
                    toolbar!!.setPadding(resolvedLeft, statusBarHeight, 0, 0)

                    setActionBarDisplay(useLeftSpacing)
                    if (customToolbar != null) customToolbar!!.setVisibility(LinearLayout.GONE)

                    // Icon warna hitam
                    if (toolbarMode == MODE_BLACK_ICON) {
                        upArrow.setColorFilter(
                            Color.parseColor("#000000"),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        upArrow.setColorFilter(
                            Color.parseColor("#ffffff"),
                            PorterDuff.Mode.SRC_ATOP
                        )

                        // Title/subtitle warna putih
                        toolbar!!.setTitleTextColor(
                            ContextCompat.getColor(this, ColorRes.white_1)
                        )
                        toolbar!!.setSubtitleTextColor(
                            ContextCompat.getColor(this, ColorRes.white_1)
                        )
                    }

                    toolbar!!.setElevation(toolbarElevation)
                    toolbar!!.setBackgroundResource(0)
                    toolbar!!.setBackgroundColor(
                        ContextCompat.getColor(this, ColorRes.transparent)
                    )

                } else if (toolbarMode == MODE_BLACK) {
                    setTitle(title)
                    toolbar!!.setSubtitle(subtitle)
                    toolbar!!.setPadding(resolvedLeft, statusBarHeight, 0, 0)

                    setActionBarDisplay(useLeftSpacing)
                    if (customToolbar != null) customToolbar!!.setVisibility(LinearLayout.GONE)

                    upArrow.setColorFilter(
                        Color.parseColor("#000000"),
                        PorterDuff.Mode.SRC_ATOP
                    )

                    toolbar!!.setTitleTextColor(
                        ContextCompat.getColor(this, ColorRes.black_2)
                    )
                    toolbar!!.setSubtitleTextColor(
                        ContextCompat.getColor(this, ColorRes.black_2)
                    )

                    toolbar!!.setElevation(toolbarElevation)
                    toolbar!!.setBackgroundResource(0)
                    toolbar!!.setBackgroundColor(
                        ContextCompat.getColor(this, ColorRes.white_1)
                    )

                } else if (toolbarMode == MODE_GREY) {
                    // The support action bar's title and subtitle are cleared, and the text moves
                    // into the custom toolbar's own views.
                    setTitle(null)
                    toolbar!!.setSubtitle(null)

                    upArrow.setColorFilter(
                        Color.parseColor("#000000"),
                        PorterDuff.Mode.SRC_ATOP
                    )

                    toolbar!!.setBackgroundResource(DrawableIds.img_toolbar_lite_grey)
                    // Zero top padding means this style does not reserve statusBarHeight, unlike
                    // modes 0, 1, 2 and 5.
                    toolbar!!.setPadding(0, 0, 0, 0)

                    setActionBarDisplay(false)
                    if (customToolbarBack != null) {
                        // Here useLeftSpacing controls the custom back icon instead. The action
                        // bar's home button is always hidden in this mode.
                        customToolbarBack!!.setVisibility(if (useLeftSpacing) ImageView.VISIBLE else ImageView.GONE)
                    }
                    if (customToolbar != null) {
                        customToolbar!!.setVisibility(ImageView.VISIBLE)
                        // This expects the title, subtitle and back views to exist whenever the
                        // custom toolbar container exists. A missing one throws
                        // NullPointerException at its !!.
                        customToolbarTitle!!.setTextColor(
                            ContextCompat.getColor(this, ColorRes.black_2)
                        )
                        customToolbarTitle!!.setText(title)
                        customToolbarSubtitle!!.setText(subtitle)
                        customToolbarSubtitle!!.setTextColor(
                            ContextCompat.getColor(this, ColorRes.black_2)
                        )
                        customToolbarBack!!.setImageDrawable(upArrow)
                    }

                } else if (toolbarMode == MODE_GREEN) {
                    // This is the same layout as MODE_GREY, but with a white icon and white text
                    // on the green background image.
                    setTitle(null)
                    upArrow.setColorFilter(
                        Color.parseColor("#FFFFFF"),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    toolbar!!.setSubtitle(null)

                    toolbar!!.setBackgroundResource(DrawableIds.img_toolbar_lite_green)
                    toolbar!!.setPadding(0, 0, 0, 0)

                    setActionBarDisplay(false)
                    if (customToolbarBack != null) {
                        customToolbarBack!!.setVisibility(if (useLeftSpacing) ImageView.VISIBLE else ImageView.GONE)
                    }
                    if (customToolbar != null) {
                        customToolbar!!.setVisibility(ImageView.VISIBLE)
                        customToolbarTitle!!.setTextColor(
                            ContextCompat.getColor(this, ColorRes.white_1)
                        )
                        customToolbarTitle!!.setText(title)
                        customToolbarSubtitle!!.setText(subtitle)
                        customToolbarSubtitle!!.setTextColor(
                            ContextCompat.getColor(this, ColorRes.white_1)
                        )
                        customToolbarBack!!.setImageDrawable(upArrow)
                    }
                }

                // GREY and GREEN set the elevation only here. The other branches set it twice to
                // the same value.
                toolbar!!.setElevation(toolbarElevation)
                // The tinted drawable becomes the up indicator in every mode, even where the
                // action bar hides its home button.
                supportActionBar?.setHomeAsUpIndicator(upArrow)

            } else {
                // Fallback ke drawable default
                if (toolbar != null) {
                    // This fallback passes the resource id, so the indicator is left untinted.
                    supportActionBar?.setHomeAsUpIndicator(iconBackId)
                }
            }
            // Asks the framework to rebuild the options menu after the bar's style changes.
            invalidateOptionsMenu()
        }
    }

    /** Shows the soft keyboard for the field that has the focus. */
    fun showKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT, 0)
    }

    fun setActionBarDisplay(showBackArrow: Boolean) {
        // Both home flags are set together. One argument controls whether the up arrow shows and
        // whether the home area is displayed.
        if (toolbar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow)
            supportActionBar?.setDisplayShowHomeEnabled(showBackArrow)
        }
    }

    /**
     * Show transparent toolbar
     */
    fun showTransparentToolbar() {
        try {
            // A layout without this id makes the !! throw. That exception is caught and printed,
            // so the call has no effect.
            val toolbarTransparent = findViewById<LinearLayout>(ViewIds.ll_toolbar_transparent)
            toolbarTransparent!!.visibility = LinearLayout.VISIBLE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hide transparent toolbar
     */
    fun hideTransparentToolbar() {
        try {
            // This fails the same way as showTransparentToolbar when the view is absent.
            val toolbarTransparent = findViewById<LinearLayout>(ViewIds.ll_toolbar_transparent)
            toolbarTransparent!!.visibility = LinearLayout.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Set status bar light mode (icon hitam) atau dark mode (icon putih)
     *
     * @param mode FLAG_LIGHT_STATUS_BAR (1) untuk icon hitam, 0 untuk icon putih
     */
    fun setStatusBarLight(mode: Int) {
        // Any value other than FLAG_LIGHT_STATUS_BAR clears every system UI flag. Either branch
        // replaces the whole flag set, including flags set by setupEdgeToEdge.
        val decor = getWindow().getDecorView()

        if (mode == FLAG_LIGHT_STATUS_BAR) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decor.setSystemUiVisibility(0)
        }
    }

    // ============================================
    // OPTIONAL: NAV HOST FRAGMENT
    // ============================================

    /**
     * Override this if activity menggunakan NavHostFragment
     */
    open fun createNavHostFragment(): NavHostFragment? {
        // The default returns null, so onCreate leaves navHostFragment null unless a subclass
        // provides one.
        return null
    }
}
