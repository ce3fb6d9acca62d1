package com.valdevel.component_base_feature

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that builds the binding on first read and caches it until onDestroy is
 * delivered.
 */
class FragmentAutoClearedValueBinding<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
): ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return getBinding(thisRef)
    }

    fun getBinding(fragment: Fragment): T {
        var binding = value
        if (binding == null) {
            // Must first be read while the fragment has a view, because requireView throws
            // otherwise.
            val view = fragment.requireView()
            binding = viewBindingFactory(view)

            fragment.lifecycle.removeObserver(this)
            value = binding
            fragment.lifecycle.addObserver(this)
        }
        return binding
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No action needed on create
    }

    override fun onStart(owner: LifecycleOwner) {
        // No action needed on start
    }

    override fun onResume(owner: LifecycleOwner) {
        // No action needed on resume
    }

    override fun onPause(owner: LifecycleOwner) {
        // No action needed on pause
    }

    override fun onStop(owner: LifecycleOwner) {
        // No action needed on stop
    }

    /**
     * Cleared on the fragment's destroy, not the view's. This matches BaseFragment reusing one
     * inflated view for the whole instance.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Clear the binding reference when the fragment is destroyed
        value = null
    }
}
