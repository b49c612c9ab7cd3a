package com.bumptech.glide.util.pool;

public abstract class d {
    public static final class a extends d {
        // True while the object has been released back to its pool.
        public volatile boolean a;

        /**
         * Throws if the object is used while marked released.
         */
        public final void a() {
            if (this.a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
