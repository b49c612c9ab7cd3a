/*
 * Builds pools that fall back to a factory when they are empty. acquire takes an idle object from
 * the wrapped pool or asks the b factory for a new one. release runs the e resetter and then hands
 * the object back. For objects that implement d, the d.a marker flag is cleared on acquire and set
 * on release, so its a() check throws if the object is used after release.
 */
package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class a {
    public interface d {
        com.bumptech.glide.util.pool.d.a b();
    }

    public interface e<T> {
        void a(T p0);
    }

    // Resetter that leaves released objects untouched.
    public static final e<Object> a = new e<Object>() {
        @Override
        public final void a(Object o) {
        }
    };

    public interface b<T> {
        T a();
    }

    /**
     * The synchronized pool keeps at most i idle objects, and the no-op resetter a stores released
     * objects as they are.
     */
    public static c a(int i, b factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(i);
        return new c<>(pool, factory, a);
    }

    public static final class c<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c;
        public final b<T> a;
        public final e<T> b_5;

        public c(Pools.SynchronizedPool pool, b factory, e resetter) {
            this.c = pool;
            this.a = factory;
            this.b_5 = resetter;
        }

        @Override
        public final T acquire() {
            T acquire = this.c.acquire();
            if (acquire == null) {
                acquire = this.a.a();
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder stringBuilder = new StringBuilder("Created new ");
                    stringBuilder.append(acquire.getClass());
                    Log.v("FactoryPools", stringBuilder.toString());
                }
            }
            if (acquire instanceof d) {
                ((d) acquire).b().a = false;
            }
            return acquire;
        }

        @Override
        public final boolean release(T t) {
            if (t instanceof d) {
                ((d) t).b().a = true;
            }
            // The resetter runs before the object goes back into the pool, so a later acquire gets
            // it already reset.
            this.b_5.a(t);
            return this.c.release(t);
        }
    }
}
