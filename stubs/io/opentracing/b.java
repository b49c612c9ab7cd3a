// Stands in for io.opentracing.b, an R8 name in the build of an OpenTracing interface whose a()
// returns the active io.opentracing.c (OpenTracing under these names is not served).
package io.opentracing;

public interface b {
    c a();
}
