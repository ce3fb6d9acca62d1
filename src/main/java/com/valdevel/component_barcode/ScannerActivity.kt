/*
 * Provides a full-screen barcode scanner that a fragment launches for a result. start packs an
 * optional title, subtitle and camera id into the intent. createContentLayout inflates the layout
 * and builds the binding, which is lateinit, so it has to run before initViews or releaseResources
 * touch any views. initViews arms a single decode, applies the extras and places the back control
 * below the status bar. The first decoded text comes back under BARCODE_RESULT_EXTRA with
 * RESULT_OK, and the camera preview is paused in releaseResources and resumed in onRestart.
 */
package com.valdevel.component_barcode

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.valdevel.component_base_feature.BaseActivity
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CompoundBarcodeView
import app.viewutil.DensityUtils
import app.binding.EmptyStateBinding
import co.id.valdevel.installer_smartgov_lite.R

class ScannerActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE_SCAN = 789
        const val BARCODE_RESULT_EXTRA = "BARCODERESULT"
        private const val CAMERA_ID_EXTRA = "BARCODE_CAMERA_ID"
        private const val SUBTITLE_EXTRA = "BARCODE_SUBTITLE"
        private const val TITLE_EXTRA = "BARCODE_TITLE"

        /**
         * Does nothing when the fragment has no context. The result reaches the fragment's
         * onActivityResult tagged with REQUEST_CODE_SCAN.
         */
        fun start(fragment: Fragment, title: String?, subtitle: String?, cameraId: Int) {
            val context = fragment.context
            if (context != null) {
                val scanner = Intent(context, ScannerActivity::class.java).apply {
                    putExtra(TITLE_EXTRA, title)
                    putExtra(SUBTITLE_EXTRA, subtitle)
                    putExtra(CAMERA_ID_EXTRA, cameraId)
                }
                fragment.startActivityForResult(scanner, REQUEST_CODE_SCAN)
            }
        }
    }

    private lateinit var binding: EmptyStateBinding
    private val viewBinding get() = binding
    /**
     * Results with null text are ignored, so no result is set and the activity stays open.
     * Otherwise the text is returned and the screen closes.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun possibleResultPoints(results: MutableList<ResultPoint>?) {}

        override fun barcodeResult(result: BarcodeResult) {
            result.text?.let {
                val returnIntent = Intent().apply {
                    putExtra(BARCODE_RESULT_EXTRA, it)
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

    }

    override fun initViews() {
        val title = intent.getStringExtra(TITLE_EXTRA)
        val subtitle = intent.getStringExtra(SUBTITLE_EXTRA)
        // A missing camera extra reads as 0.
        val camera = intent.getIntExtra(CAMERA_ID_EXTRA, 0)
        setStatusBarLight(0)
        setupEdgeToEdge(R.id.rl_scanner)

        viewBinding.barcodeScanner.also {
            it.decodeSingle(barcodeCallback)

            // Only positive ids override the scanner's camera choice. For example, a cameraId of 1
            // requests camera 1, while 0 or a negative id keeps the library default.
            if (camera > 0) {
                it.cameraSettings.requestedCameraId = camera
            }
            it.setStatusText("")
            // tooltipText exists only from API 26, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.tooltipText = ""
            }
            it.barcodeView.resume()
        }
        // An empty or null title keeps the layout's own text. The subtitle view is made visible
        // only when a non-empty subtitle was passed.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvBarcodeTitle.text = title
        }
        if (!TextUtils.isEmpty(subtitle)) {
            viewBinding.tvBarcodeSubtitle.visibility = View.VISIBLE
            viewBinding.tvBarcodeSubtitle.text = subtitle
        }
        viewBinding.rlBarcodeBack.let {
            val params = (it.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                val id = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0

                // When the dimen is missing or zero, the top margin falls back to 24, which is
                // applied as raw pixels. The left margin is converted from 16 dp.
                params.topMargin = if (statusBarHeight == 0) 24 else statusBarHeight
                params.leftMargin = DensityUtils.dpToPx(16)
            }
            it.layoutParams = params

            it.setOnClickListener(CloseClickListener(it, this))
        }
    }

    override fun preInit() {
        //NA
    }

    override fun releaseResources() {
        viewBinding.barcodeScanner.barcodeView.pause()
    }

    /**
     * Looks up the four required children in the order scanner, back control, subtitle and title.
     * It throws NullPointerException naming the first one missing, so the binding is assigned only
     * when all four are found.
     */
    override fun createContentLayout(): RelativeLayout {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.barcode_scanner_activity, null, false)
        val barcodeScanner = ViewBindings.findChildViewById(view, R.id.barcode_scanner) as CompoundBarcodeView?
        if (barcodeScanner != null) {
            val rlBarcodeBack = ViewBindings.findChildViewById(view, R.id.rl_barcode_back) as RelativeLayout?
            if (rlBarcodeBack != null) {
                val rootView = view as RelativeLayout
                val tvBarcodeSubtitle = ViewBindings.findChildViewById(view, R.id.tv_barcode_subtitle) as TextView?
                if (tvBarcodeSubtitle != null) {
                    val tvBarcodeTitle = ViewBindings.findChildViewById(view, R.id.tv_barcode_title) as TextView?
                    if (tvBarcodeTitle != null) {
                        // The root RelativeLayout is passed to EmptyStateBinding twice, in the
                        // first and fourth positions.
                        binding = EmptyStateBinding(rootView, barcodeScanner, rlBarcodeBack, rootView, tvBarcodeSubtitle, tvBarcodeTitle)
                        return rootView
                    }
                    val missingId = R.id.tv_barcode_title
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
                }
                val missingId = R.id.tv_barcode_subtitle
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.rl_barcode_back
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        val missingId = R.id.barcode_scanner
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    /**
     * Resumes the preview after the activity comes back from a stop, pairing with the pause in
     * releaseResources.
     */
    override fun onRestart() {
        super.onRestart()
        viewBinding.barcodeScanner.barcodeView.resume()
    }
}
