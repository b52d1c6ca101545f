package uk.co.quarator.rubik.baseui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle that follows the fragment's, but stays below STARTED while the fragment is not
 * visible to the user (e.g. an off-screen page of a pager). Analytics observers bound to it fire
 * only for content the user can see, and again each time it becomes visible.
 */
class AnalyticsLifecycleOwner(private val fragment: Fragment) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)
    private var isVisibleToUser = true

    override val lifecycle: Lifecycle
        get() = registry

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, _ -> update() })
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        update()
    }

    private fun update() {
        val fragmentState = fragment.lifecycle.currentState
        val state = when {
            fragmentState == Lifecycle.State.DESTROYED -> Lifecycle.State.DESTROYED
            isVisibleToUser -> fragmentState
            fragmentState.isAtLeast(Lifecycle.State.CREATED) -> Lifecycle.State.CREATED
            else -> fragmentState
        }
        // A registry that never left INITIALIZED may not be moved straight to DESTROYED.
        if (state == Lifecycle.State.DESTROYED && registry.currentState == Lifecycle.State.INITIALIZED) return
        registry.currentState = state
    }
}
