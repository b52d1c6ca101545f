package uk.co.quarator.chrysalis.core

import android.app.Activity
import uk.co.quarator.chrysalis.core.di.provideCoreComponent

/**
 * True when this app runs the UK news experience rather than a language service's.
 */
val Activity.isUkExperience: Boolean
    get() = provideCoreComponent().appFlavour == AppFlavour.Uk
