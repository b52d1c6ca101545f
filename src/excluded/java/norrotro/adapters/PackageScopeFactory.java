/*
 * Binds a resolver context and a package scope into a no-argument Kotlin Function0 and defers the
 * call to the static LazyJavaPackageScope.G until invoke runs. Both fields are final and set once
 * in the constructor, so every invoke passes the same pair, context first and scope second.
 */
package norrotro.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;

public class PackageScopeFactory implements Function0 {
    public final LazyJavaResolverContext resolverContext;
    public final LazyJavaPackageScope packageScope;

    public PackageScopeFactory(LazyJavaResolverContext resolverContext, LazyJavaPackageScope packageScope) {
        this.resolverContext = resolverContext;
        this.packageScope = packageScope;
    }

    @Override
    public Object invoke() {
        return LazyJavaPackageScope.G(resolverContext, packageScope);
    }
}
