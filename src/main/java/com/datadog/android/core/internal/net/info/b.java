/*
 * Empty class with no fields or methods.
 */
package com.datadog.android.core.internal.net.info;

public final class b {
}
