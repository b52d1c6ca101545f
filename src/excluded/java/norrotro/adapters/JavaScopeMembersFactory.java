/*
 * Adapts a LazyJavaScope to the Kotlin Function0 interface. Each invoke passes the stored scope to
 * the static LazyJavaScope.a and returns its result unchanged.
 */
package norrotro.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;

public class JavaScopeMembersFactory implements Function0 {
    public final LazyJavaScope scope;

    public JavaScopeMembersFactory(LazyJavaScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return LazyJavaScope.a(scope);
    }
}
