package app.threading;

import android.os.Handler;
import android.os.Looper;

import p3.b_2;

import t3.c_2;

import u3.h_2;

/**
 * Keeps no fields, so every instance is interchangeable once it has been constructed.
 */
public final class MainThreadHandlerHolder {
    public MainThreadHandlerHolder(h_2 pool, c_2 bitmapPool, b_2 decodeFormat) {
        // The handler is created but not kept.
        new Handler(Looper.getMainLooper());
    }
}
