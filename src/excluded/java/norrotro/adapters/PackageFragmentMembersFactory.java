/*
 * Wraps a LazyJavaPackageFragment as a no-argument Kotlin Function0. Invoke hands the stored
 * fragment to the static LazyJavaPackageFragment.d and returns whatever it yields, so that call
 * runs only when a caller invokes the function.
 */
package norrotro.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

public class PackageFragmentMembersFactory implements Function0 {
    public final LazyJavaPackageFragment packageFragment;

    public PackageFragmentMembersFactory(LazyJavaPackageFragment packageFragment) {
        this.packageFragment = packageFragment;
    }

    @Override
    public Object invoke() {
        return LazyJavaPackageFragment.d(packageFragment);
    }
}
