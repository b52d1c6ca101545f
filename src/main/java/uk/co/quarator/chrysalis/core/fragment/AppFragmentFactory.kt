package uk.co.quarator.chrysalis.core.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates the fragments that a component binds with their injected constructors; any other
 * fragment class is created the default way.
 */
class AppFragmentFactory @Inject constructor(
    private val fragments: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, className)
        return fragments[fragmentClass]?.get() ?: super.instantiate(classLoader, className)
    }
}
