/*
 * Resetter that empties a released List, so pooled lists come back with no elements.
 */
package com.bumptech.glide.util.pool;

import java.util.List;

public final class c implements a.e {
    @Override
    public final void a(Object arrayList) {
        ((List) arrayList).clear();
    }
}
