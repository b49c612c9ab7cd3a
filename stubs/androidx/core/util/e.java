// Stands in for androidx.core.util.e, the R8 name in the build of androidx.core.util.Pools.Pool:
// b() acquires an object (null when none is idle), a(t) releases one back.
package androidx.core.util;

public interface e<T> {
    T b();

    boolean a(T t);
}
