/*
 * Implements io.opentracing.b with an a() that always returns null.
 */
package com.datadog.opentracing;

public final class a implements io.opentracing.b {
    @Override
    public final io.opentracing.c a() {
        return null;
    }

    @Override
    public final String toString() {
        throw new NullPointerException();
    }
}
