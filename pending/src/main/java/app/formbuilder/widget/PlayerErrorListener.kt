/*
 * Switches a player view out for a fallback layout when it is handed a PlaybackException, and
 * implements rc.b_2 with every other callback left as an empty override. Only o changes any state.
 * Nothing in the class switches the views back, so once o has run the fallback stays shown until
 * other code changes the visibility.
 */
package app.formbuilder.widget

import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Both views are passed in and kept as public properties. The class neither creates nor inflates
 * them.
 */
class PlayerErrorListener(
    val playerView: StyledPlayerView,
    val fallbackLayout: LinearLayout
) : rc.b_2 {

    /**
     * Sets fixed visibilities rather than toggling them, so calling this again for a second error
     * changes nothing further.
     */
    override fun o(e: PlaybackException) {
        playerView.visibility = View.GONE
        fallbackLayout.visibility = View.VISIBLE
    }

    /**
     * This override and every one below have empty bodies, so those callbacks are accepted and
     * ignored, including g with its playback state and F with its format.
     */
    override fun a(info: ce.l_2) {}

    override fun R(
        event: rc.b_2.a_2,
        format: id.n_2
    ) {
    }

    override fun b(cues: tc.e_2) {}

    override fun c0(
        timeline: com.google.android.exoplayer2.w_2,
        reason: rc.b_2.b_3
    ) {
    }

    override fun f0() {}
    override fun l() {}
    override fun o0() {}
    override fun m() {}
    override fun p() {}
    override fun r0() {}
    override fun u0() {}
    override fun w() {}
    override fun h0() {}
    override fun i0() {}
    override fun B() {}
    override fun H() {}
    override fun M() {}
    override fun O() {}
    override fun Y() {}
    override fun Z() {}
    override fun k0() {}
    override fun k() {}
    override fun y() {}
    override fun I() {}
    override fun p0() {}
    override fun t0() {}
    override fun d() {}
    override fun e0() {}
    override fun P() {}
    override fun x() {}
    override fun b0() {}
    override fun q() {}
    override fun z() {}
    override fun a0() {}
    override fun S() {}
    override fun L() {}
    override fun f() {}
    override fun J() {}
    override fun N() {}
    override fun v() {}
    override fun D() {}
    override fun t() {}
    override fun E() {}
    override fun G() {}
    override fun K() {}
    override fun Q() {}
    override fun T() {}
    override fun C() {}
    override fun d0() {}
    override fun X() {}
    override fun g0() {}
    override fun m0() {}
    override fun s() {}
    override fun s0() {}
    override fun g(playbackState: Int) {}
    override fun n() {}
    override fun q0() {}
    override fun l0() {}
    override fun e() {}
    override fun c() {}
    override fun U(
        event: rc.b_2.a_2,
        value: Int,
        time: Long
    ) {
    }
    override fun i() {}
    override fun n0() {}
    override fun A() {}
    override fun W() {}
    override fun F(videoFormat: id.n_2) {}
    override fun h() {}
    override fun j0() {}
    override fun u() {}
    override fun r() {}
    override fun j() {}
    override fun V() {}
}
