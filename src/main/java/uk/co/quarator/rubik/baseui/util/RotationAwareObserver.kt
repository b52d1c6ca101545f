/*
 * Wraps a LiveData callback for a fragment and drops null values and values that arrive while a
 * configuration change is in progress. The flag lives in a ViewModel scoped to the host fragment,
 * so it outlasts the fragment instance that raised it. onConfigurationChanged raises the flag and
 * the next ON_RESUME lowers it. As a result, a value redelivered when the recreated fragment
 * observes again before resuming is ignored.
 */
package uk.co.quarator.rubik.baseui.util

import android.content.ComponentCallbacks
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A LiveData Observer designed to be used within fragments to ensure that the onChange method is not called when a
 * configuration change occurs.
 */
class RotationAwareObserver<T>(host: Fragment, private val observer: (T) -> Unit) : Observer<T>, ComponentCallbacks,
    LifecycleObserver {

    private val fragment: Fragment = host

    private val state = ViewModelProvider(host, ConfigurationChangeStateFactory()).get(ConfigurationChangeState::class.java)

    init {
        // Registering in init ties the observer to the host; onDestroy undoes both registrations
        // so the context stops holding this object.
        host.requireContext().registerComponentCallbacks(this)
        host.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.requireContext().unregisterComponentCallbacks(this)
        fragment.lifecycle.removeObserver(this)
    }

    override fun onChanged(value: T) {
        if (value != null && !state.changingConfiguration) {
            observer(value)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        state.changingConfiguration = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        state.changingConfiguration = false
    }

    override fun onLowMemory() = Unit

    class ConfigurationChangeState(
        var changingConfiguration: Boolean = false
    ) : ViewModel()

    class ConfigurationChangeStateFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ConfigurationChangeState::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ConfigurationChangeState() as T
            }
            // Any other class is rejected, so this factory can only build
            // ConfigurationChangeState.
            throw IllegalArgumentException("unknown model class $modelClass")
        }
    }
}
