/*
 * Binds a package scope and a resolver context into a one-argument Kotlin Function1. It forwards
 * each request, along with both stored values, to the static LazyJavaPackageScope.H.
 */
package norrotro.adapters;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;

public class PackageScopeMapper implements Function1 {
    public final LazyJavaPackageScope packageScope;
    public final LazyJavaResolverContext resolverContext;

    public PackageScopeMapper(LazyJavaPackageScope packageScope, LazyJavaResolverContext resolverContext) {
        this.packageScope = packageScope;
        this.resolverContext = resolverContext;
    }

    @Override
    public Object invoke(Object request) {
        // The argument is cast to LazyJavaPackageScope.a_2 without a check, so a non-null argument
        // of any other type throws ClassCastException. The order is scope then context, the
        // reverse of PackageScopeFactory.
        return LazyJavaPackageScope.H(packageScope, resolverContext, (LazyJavaPackageScope.a_2) request);
    }
}
