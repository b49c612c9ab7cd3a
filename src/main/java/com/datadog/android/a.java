/*
 * Holds a single constant Boolean flag, fixed at false.
 */
package com.datadog.android;

public final class a {
    public static final Boolean a = Boolean.valueOf(false);
}
