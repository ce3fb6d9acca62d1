package app.formbuilder.widget

import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Swaps the player for the fallback layout when playback fails. The other events keep
 * Player.Listener's empty defaults.
 */
class PlayerErrorListener(
    val playerView: StyledPlayerView,
    val fallbackLayout: LinearLayout
) : Player.Listener {

    /**
     * Any playback error hides the player, and this listener never shows it again.
     */
    override fun onPlayerError(e: PlaybackException) {
        playerView.visibility = View.GONE
        fallbackLayout.visibility = View.VISIBLE
    }
}
