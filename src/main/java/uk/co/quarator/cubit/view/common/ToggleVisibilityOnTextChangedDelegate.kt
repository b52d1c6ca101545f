/*
 * Property delegate for a TextView's text that also shows the view. Assigning null or empty text
 * sets it GONE, and anything else sets it VISIBLE. A missing view throws on write and reads as
 * null.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import android.widget.TextView
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class ToggleVisibilityOnTextChangedDelegate(private val getView: () -> TextView?) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = value
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? =
        getView()?.text
}
