// Stands in for io.opentracing.c, an R8 name in the build of an OpenTracing type that
// io.opentracing.b hands out; no member is called.
package io.opentracing;

public interface c {
}
