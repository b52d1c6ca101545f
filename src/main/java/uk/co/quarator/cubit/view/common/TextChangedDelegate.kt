/*
 * Property delegate bound to a TextView's text, fetched on each access. Assigning with no view
 * throws UninitializedPropertyAccessException, while reading with no view yields null.
 */
package uk.co.quarator.cubit.view.common

import android.widget.TextView
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class TextChangedDelegate(private val getView: () -> TextView?) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("TextView has not been initialised")
        view.text = value
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? =
        getView()?.text
}
