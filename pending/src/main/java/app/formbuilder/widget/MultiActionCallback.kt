/*
 * Acts as a map click listener and as four callback interfaces at once. `kind` chooses what most
 * of them do, and `first` and `second` hold the inputs each kind needs. Those casts depend on
 * `kind`, so pairing a kind with the wrong objects fails with `ClassCastException` when the
 * callback runs. `a()` builds one entry per index below `group.e`, `b()` calls one listener method
 * per kind, `e()` always returns null, and `d()` and `onMapClick()` ignore `kind`.
 */
package app.formbuilder.widget

import android.graphics.Point
import app.maps.MapUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

/**
 * Callback shared by several call sites. [kind] selects what the listener,
 * track info and stored event callbacks do; map clicks always report the
 * captured coordinates.
 */
class MultiActionCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : GoogleMap.OnMapClickListener,
    nc.a_2.a_3<Any?>,
    be.m_2.a_2<Any>,
    be.m_2.b_2<Any>,
    zd.e_2.g_2.a_2 {

    /**
     * Ignores the clicked point and reports the values the two refs hold at click time, so later
     * writes to those refs are seen.
     */
    override fun onMapClick(point: LatLng) {
        MapUtils.handleMapClick(
            (first as Ref.DoubleRef).element,
            (second as Ref.DoubleRef).element
        )
    }

    /**
     * Kind 14 passes the same parameters and nullable override string to every index. Any other
     * kind first finds a pixel ceiling from the viewport and then flags each index against it.
     */
    override fun a(group: id.b0_2, formatSupport: IntArray, rendererIndex: Int) = when (kind) {
        14 -> {
            val parameters = first as zd.e_2.c_2
            val override = second as String?
            val builder = sf.o_2.a_2<Any>()
            for (trackIndex in 0 until group.e) {
                builder.c(
                    zd.e_2.f_2(
                        rendererIndex,
                        group,
                        trackIndex,
                        parameters,
                        formatSupport[trackIndex],
                        override
                    )
                )
            }
            builder.e()
        }

        else -> {
            val parameters = first as zd.e_2.c_2
            val selectedFormats = second as IntArray
            // One value, picked from the array by `rendererIndex`, is shared by every index.
            val mixedSupport = selectedFormats[rendererIndex]
            val viewportWidth = parameters.m
            val viewportHeight = parameters.n
            // Smallest pixel count among tracks that still fill the viewport (98% tolerance)
            var maxPixels = Int.MAX_VALUE
            // When either viewport side is `Int.MAX_VALUE` the search is skipped and `maxPixels`
            // stays at `Int.MAX_VALUE`, so every index is later flagged as within the viewport.
            if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                for (trackIndex in 0 until group.e) {
                    val format = group.h[trackIndex]
                    val width = format.u
                    // Entries with a zero or negative width or height never set the ceiling.
                    if (width > 0) {
                        val height = format.v
                        if (height > 0) {
                            val targetHeight: Int
                            val targetWidth: Int
                            // With `parameters.o` set and the orientations differing, the viewport
                            // sides are swapped. For example, a 1920x1080 format against a
                            // 1080x1920 viewport is fitted to 1920x1080.
                            if (parameters.o && (width > height) != (viewportWidth > viewportHeight)) {
                                targetHeight = viewportWidth
                                targetWidth = viewportHeight
                            } else {
                                targetWidth = viewportWidth
                                targetHeight = viewportHeight
                            }
                            val scaledWidth = width * targetHeight
                            val scaledHeight = height * targetWidth
                            // Fits the format's aspect ratio inside the target box and rounds the
                            // computed side up by ceiling division. For a 1280x720 format in a
                            // 1920x1080 box, both products are 1382400, giving (1920, 1080).
                            val point = if (scaledWidth >= scaledHeight) {
                                Point(targetWidth, (scaledHeight + width - 1) / width)
                            } else {
                                Point((scaledWidth + height - 1) / height, targetHeight)
                            }
                            val formatWidth = format.u
                            val pixels = formatWidth * height
                            // A format counts when each side reaches 98% of the fitted size, and
                            // the smallest such pixel count wins. In a 1920x1080 viewport, a
                            // 1920x1080 format passes (1920 >= 1881 and 1080 >= 1058) and sets
                            // `maxPixels` to 2073600, while 1280x720 fails.
                            if (formatWidth >= (point.x * 0.98f).toInt() &&
                                height >= (point.y * 0.98f).toInt() &&
                                pixels < maxPixels
                            ) {
                                maxPixels = pixels
                            }
                        }
                    }
                }
            }
            val builder = sf.o_2.a_2<Any>()
            for (trackIndex in 0 until group.e) {
                val format = group.h[trackIndex]
                val width = format.u
                // A side of -1 gives pixels of -1, which is flagged within the viewport only when
                // no ceiling was found.
                val pixels = if (width != -1 && format.v != -1) width * format.v else -1
                // With `maxPixels` at 2073600, a 1280x720 entry (921600) is true and a 3840x2160
                // entry (8294400) is false.
                val withinViewport = maxPixels == Int.MAX_VALUE || pixels != -1 && pixels <= maxPixels
                builder.c(
                    zd.e_2.h_2(
                        rendererIndex,
                        group,
                        trackIndex,
                        parameters,
                        formatSupport[trackIndex],
                        mixedSupport,
                        withinViewport
                    )
                )
            }
            builder.e()
        }
    }

    override fun b(listener: Any) {
        // Kinds 3 to 12, except 7, each call a single method on the listener.
        when (kind) {
            3 -> (listener as rc.b_2).o0()

            4 -> (listener as rc.b_2).Z()

            5 -> (listener as rc.b_2).u0()

            6 -> (listener as rc.b_2).l0()

            8 -> (listener as rc.b_2).r0()

            9 -> (listener as rc.b_2).X()

            10 -> (listener as rc.b_2).Y()

            11 -> (listener as rc.b_2).Q()

            12 -> (listener as rc.b_2).f()

            else -> {
                // Any other kind, 7 included, expects `second` to be a `ce.l_2`, which is passed
                // to `a()` before `s0()` is called.
                val value = second as ce.l_2
                val target = listener as rc.b_2
                target.a(value)
                target.s0()
            }
        }
    }

    /**
     * Behaves the same for every kind: it builds a value from the flags and `owner.i` and hands it
     * to `c0` along with `source`.
     */
    override fun d(listener: Any, flags: be.j_2) {
        val owner = first as rc.r_2
        val source = second as com.google.android.exoplayer2.w_2
        (listener as rc.b_2).c0(source, rc.b_2.b_3(flags, owner.i))
    }

    /**
     * Every branch returns null, and `kind` only chooses the side effect.
     */
    override fun e(): Any? {
        when (kind) {
            1 -> {
                val source = first as lc.j_2
                val results = second as Iterable<Nothing>
                source.c.h(results)
                return null
            }

            else -> {
                val source = first as lc.j_2
                val messages = second as Map<String, Int>
                // Each map entry makes one call, with its value widened to `Long` and its key
                // passed along; an empty map makes no calls.
                for (entry in messages) {
                    source.i.f(
                        entry.value.toLong(),
                        ic.c_2.a_2.INVALID_PAYLOD,
                        entry.key
                    )
                }
                return null
            }
        }
    }
}
