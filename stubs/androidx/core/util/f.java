// Stands in for androidx.core.util.f, the R8 name in the build of Pools.SynchronizedPool; hands
// on to the real androidx.core.util.Pools.SynchronizedPool.
package androidx.core.util;

public class f<T> implements e<T> {
    private final Pools.SynchronizedPool<T> pool;

    public f(int maxPoolSize) {
        pool = new Pools.SynchronizedPool<>(maxPoolSize);
    }

    @Override
    public T b() {
        return pool.acquire();
    }

    @Override
    public boolean a(T t) {
        return pool.release(t);
    }
}
