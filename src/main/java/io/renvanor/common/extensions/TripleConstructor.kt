/*
 * Wraps the Triple constructor as an inline function taking three nullable values.
 */
package io.renvanor.common.extensions

@Suppress("NOTHING_TO_INLINE")
inline fun TripleConstructor(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> = Triple(first, second, third)
