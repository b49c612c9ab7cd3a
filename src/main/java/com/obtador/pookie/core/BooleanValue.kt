/*
 * Wraps a Boolean as a property Value; asString gives "true" or "false".
 */
package com.obtador.pookie.core

class BooleanValue(override val value: Boolean) : Value {
    override fun asString(): String {
        return this.value.toString()
    }
}
