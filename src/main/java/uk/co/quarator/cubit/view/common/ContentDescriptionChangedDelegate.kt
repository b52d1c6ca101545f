/*
 * Property delegate that reads and writes contentDescription on a view fetched on each access.
 * Writing throws UninitializedPropertyAccessException when getView returns null, while reading
 * then gives null.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class ContentDescriptionChangedDelegate(private val getView: () -> View?) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        val view = getView() ?: throw UninitializedPropertyAccessException("View has not been initialised")
        view.contentDescription = value
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? =
        getView()?.contentDescription
}
