/*
 * Wraps a list of strings; asString gives its bracketed toString form, such as "[a, b]".
 */
package com.obtador.pookie.core

class ListValue(val values: List<String>) : Value {
    override val value: List<String>
        get() = this.values

    override fun asString(): String {
        return this.values.toString()
    }
}
