/*
 * Looks up the CoreComponent held by the application behind any Context.
 */
package uk.co.quarator.chrysalis.core.di

import android.app.Activity
import android.content.Context

/**
 * The application that holds the [CoreComponent] (App).
 */
interface CoreComponentProvider {
    val coreComponent: CoreComponent
}

fun Activity.provideCoreComponent(): CoreComponent = provideCoreComponent(this)

/**
 * The cast throws ClassCastException unless the application class implements
 * CoreComponentProvider.
 */
fun provideCoreComponent(context: Context): CoreComponent =
    (context.applicationContext as CoreComponentProvider).coreComponent
