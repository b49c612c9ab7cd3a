/*
 * Wraps any Number as a Value; asString uses that number's own toString, so 3 and 3.0 differ.
 */
package com.obtador.pookie.core

class NumberValue constructor(override val value: Number) : Value {
    override fun asString(): String {
        return this.value.toString()
    }
}
