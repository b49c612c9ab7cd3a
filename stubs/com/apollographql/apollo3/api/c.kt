// Stand-in for the R8-renamed Apollo 3 Adapters file (com.apollographql.apollo3.api.Adapters):
// the built-in scalar adapters and the nullable()/list() wrappers, handing on to the real ones.
package com.apollographql.apollo3.api

object c {
    /** StringAdapter */
    @JvmField val a: Adapter<String> = StringAdapter

    /** IntAdapter */
    @JvmField val b: Adapter<Int> = IntAdapter

    /** DoubleAdapter */
    @JvmField val c: Adapter<Double> = DoubleAdapter

    /** BooleanAdapter */
    @JvmField val f: Adapter<Boolean> = BooleanAdapter

    /** AnyAdapter */
    @JvmField val g: Adapter<Any> = AnyAdapter

    /** NullableStringAdapter */
    @JvmField val i: Adapter<String?> = NullableStringAdapter

    /** NullableIntAdapter */
    @JvmField val j: Adapter<Int?> = NullableIntAdapter

    /** NullableAnyAdapter */
    @JvmField val l_3: Adapter<Any?> = NullableAnyAdapter

    /** list(): a JSON array of the wrapped adapter's values. */
    @JvmStatic fun <T> a(adapter: Adapter<T>): Adapter<List<T>> = adapter.list()

    /** nullable(): JSON null reads and writes as null. */
    @JvmStatic fun <T : Any> b(adapter: Adapter<T>): Adapter<T?> = adapter.nullable()
}
