package uk.co.quarator.rubik.baseui.util

import androidx.lifecycle.MutableLiveData

/**
 * Delivers its value again each time it becomes active, so an observer bound to a lifecycle that
 * comes back (e.g. a page scrolled into view again) sees it once more.
 */
class OnActiveLiveData<T> : MutableLiveData<T>() {

    override fun onActive() {
        super.onActive()
        value?.let { value = it }
    }
}
