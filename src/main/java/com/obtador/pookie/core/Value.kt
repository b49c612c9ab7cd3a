/*
 * The common type for property values: SegmentTracker sends the raw value, and ConsoleTracker
 * prints asString.
 */
package com.obtador.pookie.core

interface Value {
    val value: Any

    fun asString(): String
}
