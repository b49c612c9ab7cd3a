/*
 * Wraps the Pair constructor as an inline function taking two nullable values.
 */
package io.renvanor.common.extensions

@Suppress("NOTHING_TO_INLINE")
inline fun PairConstructor(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)
