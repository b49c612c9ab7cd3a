/*
 * Enumerates the three variance values: invariant, in and out.
 */
package app.reflect.variance

enum class ReflectVariance {

    INVARIANT, IN, OUT
}
