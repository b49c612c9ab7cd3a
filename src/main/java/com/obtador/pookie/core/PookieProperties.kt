/*
 * A mutable String-to-Value map whose helpers wrap Strings, Numbers and Booleans in the matching
 * Value before storing them, so a repeated key replaces the earlier entry.
 */
package com.obtador.pookie.core

class PookieProperties : HashMap<String, Value>() {
    fun putNumber(key: String, value: Number) {
        this[key] = NumberValue(value)
    }

    fun putString(key: String, value: String) {
        this[key] = StringValue(value)
    }

    fun putBoolean(key: String, value: Boolean) {
        this[key] = BooleanValue(value)
    }

    fun putAllStrings(vararg pairs: Pair<String, String>) {
        pairs.forEach { putString(it.first, it.second) }
    }

    /**
     * The three Pair overloads need distinct JvmNames because all of them erase to the same JVM
     * signature.
     */
    @JvmName("plusAssignString")
    operator fun plusAssign(s: Pair<String, String>) {
        this += hashMapOf(s).mapValues { StringValue(it.value) }
    }

    @JvmName("plusAssignBoolean")
    operator fun plusAssign(pair: Pair<String, Boolean>) {
        this += hashMapOf(pair.first to BooleanValue(pair.second))
    }

    @JvmName("plusAssignNumber")
    operator fun plusAssign(pair: Pair<String, Number>) {
        this += hashMapOf(pair.first to NumberValue(pair.second))
    }
}
