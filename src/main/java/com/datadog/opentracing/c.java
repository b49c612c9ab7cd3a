/*
 * Empty interface that declares no methods.
 */
package com.datadog.opentracing;

public interface c {
}
