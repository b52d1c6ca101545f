/*
 * Factory functions that wrap a view-supplying lambda in the matching property delegate for use
 * with Kotlin's by syntax. The lambda runs on every access, so the view can be bound after the
 * property is declared.
 */
package uk.co.quarator.cubit.view.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun bindVisibility(getView: () -> View?): VisibilityChangedDelegate =
    VisibilityChangedDelegate(getView)

fun bindText(getView: () -> TextView?): TextChangedDelegate =
    TextChangedDelegate(getView)

fun bindTextAndToggleVisibility(getView: () -> TextView?): ToggleVisibilityOnTextChangedDelegate =
    ToggleVisibilityOnTextChangedDelegate(getView)

fun bindContentDescription(getView: () -> ImageView?): ContentDescriptionChangedDelegate =
    ContentDescriptionChangedDelegate(getView)
