/*
 * Looks each id up in the given Resources; an unknown id throws Resources.NotFoundException.
 */
package uk.co.quarator.rubik.plugin.ui

import android.content.res.Resources

/**
 * [StringResolver] over the app's resources.
 */
class AndroidStringResolver(private val resources: Resources) : StringResolver {
    override fun resolve(id: Int): String = resources.getString(id)
}
