// Stand-in for the R8-renamed Apollo 3 Adapters file (com.apollographql.apollo3.api.Adapters):
// the built-in scalar adapters and the nullable()/list() wrappers, handing on to the real ones.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.a as Renamed

object c {
    /** StringAdapter */
    @JvmField val a: Renamed<String> = Renamed.of(StringAdapter)

    /** IntAdapter */
    @JvmField val b: Renamed<Int> = Renamed.of(IntAdapter)

    /** DoubleAdapter */
    @JvmField val c: Renamed<Double> = Renamed.of(DoubleAdapter)

    /** BooleanAdapter */
    @JvmField val f: Renamed<Boolean> = Renamed.of(BooleanAdapter)

    /** AnyAdapter */
    @JvmField val g: Renamed<Any> = Renamed.of(AnyAdapter)

    /** NullableStringAdapter */
    @JvmField val i: Renamed<String?> = Renamed.of(NullableStringAdapter)

    /** NullableIntAdapter */
    @JvmField val j: Renamed<Int?> = Renamed.of(NullableIntAdapter)

    /** NullableAnyAdapter */
    @JvmField val l_3: Renamed<Any?> = Renamed.of(NullableAnyAdapter)

    /** list(): a JSON array of the wrapped adapter's values. */
    @JvmStatic fun <T> a(adapter: Adapter<T>): Renamed<List<T>> = Renamed.of(adapter.list())

    /** nullable(): JSON null reads and writes as null. */
    @JvmStatic fun <T : Any> b(adapter: Adapter<T>): Renamed<T?> = Renamed.of(adapter.nullable())
}
