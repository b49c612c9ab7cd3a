package com.facebook;

/** Request callback that ignores the response. */
public final class c0 implements a0.b {
    /**
     * Does nothing, so the response is dropped without any side effect.
     */
    @Override
    public final void b(g0 response) {
    }
}
