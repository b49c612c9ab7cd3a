/*
 * Negated checks: null gives false; blank text fails only the first.
 */
package io.renvanor.common.extensions

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
