/*
 * Request callback that ignores the response and logs a fixed message under APP_EVENTS, tagged
 * with f.a().
 */
package com.facebook.appevents.codeless;

import com.facebook.a0;
import com.facebook.g0;
import com.facebook.i0;
import com.facebook.internal.w;

public final class e implements a0.b {
    @Override
    public final void b(g0 response) {
        w.a logger = w.d;
        w.a.a(i0.APP_EVENTS, f.a(), "App index sent to FB!");
    }
}
