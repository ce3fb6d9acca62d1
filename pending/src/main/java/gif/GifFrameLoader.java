/*
 * Plays an animated GIF by loading one frame at a time through a Glide request and handing each
 * frame to listeners on the main thread. loadNextFrame advances the decoder and starts a request
 * into a DelayTarget. That target posts message 1 at the frame's due time, and the handler
 * callback then calls setNextFrame. setNextFrame swaps in the new frame, notifies listeners, posts
 * message 2 to clear the previous target and asks for the next frame. The loadPending flag keeps
 * loadNextFrame from starting a second request while one is outstanding, and firstFrame is shown
 * until the first loaded frame replaces it.
 */
package gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;


import com.bumptech.glide.util.Preconditions;
import java.util.ArrayList;

import s3.k_2;

public final class GifFrameLoader {
    public final ArrayList listeners = new ArrayList();
    public final t3.c_2 bitmapPool;
    /**
     * Frame now on screen; null until setNextFrame installs a target whose bitmap is non-null.
     */
    public DelayTarget current;
    public DelayTarget next;
    public boolean loadPending;
    public boolean isRunning;
    /**
     * A finished frame that arrived while the loader was not running, held until loadNextFrame
     * delivers it.
     */
    public DelayTarget pendingTarget;
    public p3.j_2<Bitmap> transformation;
    public Bitmap firstFrame;
    public boolean isCleared;
    public com.bumptech.glide.g_2<Bitmap> requestBuilder;
    public final Handler frameHandler;
    public final n3.a_2 gifDecoder;
    public final com.bumptech.glide.h_2 requestManager;

    public GifFrameLoader(com.bumptech.glide.c_2 glide, n3.a_2 gifDecoder, int width, int height, p3.j_2<Bitmap> transformation, Bitmap firstFrame) {
        this.bitmapPool = glide.e;
        ContextWrapper context = glide.g;
        com.bumptech.glide.h_2 requestManager = com.bumptech.glide.c_2.d(context.getBaseContext());
        // Frame requests use the given width and height through options set once here and reused
        // for every frame.
        com.bumptech.glide.g_2<Bitmap> requestBuilder = com.bumptech.glide.c_2.d(context.getBaseContext()).j().F_2(((j4.e_2) ((j4.e_2) new j4.e_2().h(k_2.b).D()).x(true)).q(width, height));

        this.requestManager = requestManager;
        // The handler runs on the main looper, so frame delivery and target clearing both happen
        // on the main thread.
        this.frameHandler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // Called last because it reads and replaces requestBuilder, which must already be assigned
        // or this would throw.
        this.setFrameTransformation(transformation, firstFrame);
    }

    public final Bitmap getCurrentFrame() {
        DelayTarget delayTarget = this.current;
        // Until a loaded frame has been installed, the first frame passed to the constructor is
        // returned instead.
        return delayTarget != null ? delayTarget.resource : this.firstFrame;
    }

    public final void loadNextFrame() {
        // Nothing starts while the loader is stopped or while a request is still outstanding.
        if (!this.isRunning || this.loadPending) {
            return;
        }
        DelayTarget pendingTarget2 = this.pendingTarget;
        // A frame held back while stopped is delivered first instead of decoding a new one.
        if (pendingTarget2 != null) {
            this.pendingTarget = null;
            this.setNextFrame(pendingTarget2);
        } else {
            n3.a_2 decoder = this.gifDecoder;
            int delay = decoder.e();
            // The due time is the decoder's e() value added to the current uptime: uptime 5000
            // with e() of 100 gives 5100. Uptime is the clock that Handler.sendMessageAtTime
            // compares against.
            long targetTime = SystemClock.uptimeMillis() + delay;
            decoder.c();
            this.next = new DelayTarget(this.frameHandler, decoder.f(), targetTime);
            this.loadPending = true;
            com.bumptech.glide.g_2<Bitmap> builder = this.requestBuilder;
            // A random signature keeps every frame request distinct.
            m4.b_2 signature = new m4.b_2(Math.random());
            com.bumptech.glide.g_2<Bitmap> request = builder.F_2((j4.e_2) new j4.e_2().w(signature)).K(decoder);
            DelayTarget nextTarget = this.next;
            request.I(nextTarget, request, n4.e_2.a);
        }
    }

    public final void setNextFrame(DelayTarget next) {
        this.loadPending = false;
        // A cleared loader discards the arrived frame by routing it to message 2.
        if (this.isCleared) {
            this.frameHandler.obtainMessage(2, next).sendToTarget();
        } else if (!this.isRunning) {
            // While stopped, the frame is parked for a later loadNextFrame to deliver.
            this.pendingTarget = next;
        } else {
            // A target with no bitmap is not shown, yet the loader still goes on to request the
            // next frame.
            if (next.resource != null) {
                Bitmap previousFrame = this.firstFrame;
                if (previousFrame != null) {
                    // The initial frame is handed to the pool's d and dropped once a loaded frame
                    // takes over, so getCurrentFrame stops falling back to it.
                    this.bitmapPool.d(previousFrame);
                    this.firstFrame = null;
                }
                DelayTarget previous = this.current;
                this.current = next;
                ArrayList frameListeners = this.listeners;
                int size = frameListeners.size();
                // Walks from the last index down, so listeners added later are notified first.
                while (--size >= 0) {
                    OnFrameReadyListener listener = (OnFrameReadyListener) frameListeners.get(size);
                    listener.onFrameAvailable();
                }
                if (previous != null) {
                    // The replaced target is cleared through a posted message 2, which runs only
                    // after this call has returned.
                    this.frameHandler.obtainMessage(2, previous).sendToTarget();
                }
            }
            this.loadNextFrame();
        }
    }

    public final void setFrameTransformation(p3.j_2<Bitmap> transformation, Bitmap firstFrame) {
        // A null transformation throws before anything changes, but a null firstFrame throws after
        // the transformation has already been stored.
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.firstFrame = firstFrame;
        // Frame requests made after this call carry the transformation in their options.
        this.requestBuilder = this.requestBuilder.F_2(new j4.e_2().C(transformation, true));
    }

    /**
     * Receives one loaded frame. a() keeps the bitmap and posts message 1 so the frame reaches
     * setNextFrame no earlier than targetTime.
     */
    public static final class DelayTarget extends k4.f_2 {
        public Bitmap resource;
        public final Handler handler;
        public final int index;
        public final long targetTime;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void a(Object resource, l4.d_2 transition) {
            this.resource = (Bitmap) resource;
            Handler handler = this.handler;
            long targetTime = this.targetTime;
            handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
        }
    }

    public interface OnFrameReadyListener {
        void onFrameAvailable();
    }

    // Message 1 delivers a loaded frame, message 2 clears a finished target.
    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                DelayTarget value = (DelayTarget) msg.obj;
                setNextFrame(value);
                return true;
            } else if (what == 2) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.k(target);
                return false;
            } else {
                return false;
            }
        }
    }
}
