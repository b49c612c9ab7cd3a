/*
 * Wraps a String as a Value; asString returns the string unchanged.
 */
package com.obtador.pookie.core

class StringValue(override val value: String) : Value {
    override fun asString(): String {
        return this.value
    }
}
