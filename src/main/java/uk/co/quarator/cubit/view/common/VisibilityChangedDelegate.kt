/*
 * Property delegate mapping an Int to a view's visibility. Writing with no view throws
 * UninitializedPropertyAccessException, and reading with no view reports View.GONE.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class VisibilityChangedDelegate(private val getView: () -> View?) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        val view = getView() ?: throw UninitializedPropertyAccessException("View has not been initialised")
        view.visibility = value
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        getView()?.visibility ?: View.GONE
}
