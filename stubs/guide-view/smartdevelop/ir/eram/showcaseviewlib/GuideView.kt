/*
 * Stand-in for the GuideView tooltip library (smartdevelop.ir.eram.showcaseviewlib), which no
 * registry this build reaches serves: only the members the app calls. A guide is a plain bubble
 * with its title and text over the activity's content, below its target view; a tap anywhere on
 * it dismisses it and tells its listener.
 */
package smartdevelop.ir.eram.showcaseviewlib

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

class GuideView private constructor(context: Context, private val builder: Builder) : FrameLayout(context) {

    /** Whether the guide is on screen. */
    var isShowing = false
        private set

    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
        }
        builder.title?.let { bubble.addView(TextView(context).apply { text = it; setTextColor(Color.BLACK) }) }
        builder.contentText?.let { bubble.addView(TextView(context).apply { text = it; setTextColor(Color.DKGRAY) }) }
        val top = builder.targetView?.let { target ->
            val at = IntArray(2).also { target.getLocationInWindow(it) }
            at[1] + target.height
        } ?: 0
        addView(bubble, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = top })
        setOnClickListener { dismiss() }
    }

    fun show() {
        val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShowing = true
    }

    fun dismiss() {
        if (!isShowing) return
        (parent as? ViewGroup)?.removeView(this)
        isShowing = false
        builder.guideListener?.onDismiss(this)
    }

    class Builder(private val context: Context) {
        internal var targetView: android.view.View? = null
        internal var title: String? = null
        internal var contentText: String? = null
        internal var guideListener: GuideListener? = null

        fun setTargetView(view: android.view.View) = apply { targetView = view }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setContentText(text: String?) = apply { contentText = text }
        /**
         * The gravity is ignored, whereas the library places the tooltip by it.
         */
        fun setGravity(gravity: Gravity) = this
        /**
         * The dismiss type is ignored: any tap on the overlay dismisses, whereas the library
         * honours outside, anywhere or targetView.
         */
        fun setDismissType(type: DismissType) = this
        fun setGuideListener(listener: GuideListener) = apply { guideListener = listener }
        fun build(): GuideView = GuideView(context, this)
    }
}
