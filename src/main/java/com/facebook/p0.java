package com.facebook;

public final class p0 implements Runnable {
    public final a0.b b;

    @Override
    public final void run() {
        ((a0.f) b).a();
    }

    // The long arguments are not used.
    public p0(a0.b callback, long current, long total) {
        b = callback;
    }
}
