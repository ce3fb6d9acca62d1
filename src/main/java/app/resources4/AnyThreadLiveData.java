package app.resources4;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The base of the view models' state holder: a value set off the main thread (the thread a use
 * case runs on) is posted to the main thread. Written in Java so that Kotlin callers keep the
 * value property.
 */
public class AnyThreadLiveData<T> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value); else postValue(value);
    }
}
