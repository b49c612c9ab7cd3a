/*
 * Defines INDENT, a shared indentation string made of three spaces.
 */
package io.renvanor.common.extensions

val INDENT = " ".repeat(3)
