/*
 * Spreads a triple of inputs and a pair of extras into one five-argument suspend transform and
 * returns its result.
 */
package io.renvanor.common.extensions

@Suppress("NOTHING_TO_INLINE")
inline suspend fun combineLatest(
    inputs: Triple<Any?, Any?, Any?>,
    extras: Pair<Any?, Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?): Any? = transform(inputs.first, inputs.second, inputs.third, extras.first, extras.second)
