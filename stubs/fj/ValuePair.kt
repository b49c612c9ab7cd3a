package fj

/** Stand-in for Kotlin's Pair: a key and its value, as the old helpers build map entries (Kotlin's Pair under the old R8 name). */
data class ValuePair<out A, out B>(val first: A, val second: B)
