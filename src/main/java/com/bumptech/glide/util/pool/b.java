/*
 * Factory that hands a pool a fresh empty ArrayList whenever the pool has no idle one.
 */
package com.bumptech.glide.util.pool;

import java.util.ArrayList;

public final class b implements a.b {
    @Override
    public final Object a() {
        return new ArrayList<>();
    }
}
