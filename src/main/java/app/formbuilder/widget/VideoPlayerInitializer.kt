package app.formbuilder.widget

import android.view.View
import android.widget.LinearLayout
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref

/**
 * Click handler for a video widget's error layout: it swaps in a fresh HLS player for url
 * and shows the player view again.
 */
internal class VideoPlayerInitializer(
    private val playerHolder: Ref.ObjectRef<ExoPlayer>,
    private val host: WidgetBuilder,
    private val url: String,
    private val playerView: StyledPlayerView,
) : Function1<View, Unit> {

    // Releases the old player, attaches a new one and hides the error layout
    override fun invoke(view: View) {
        // The clicked view must be a LinearLayout, or this cast throws ClassCastException.
        val errorLayout = view as LinearLayout
        // The old player is released before it is replaced so it stops holding its resources.
        playerHolder.element.release()
        playerHolder.element = host.createHlsPlayer(url)
        playerView.player = playerHolder.element
        playerView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }
}
