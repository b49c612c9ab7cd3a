// Stand-in for the R8-renamed Apollo 3 Mutation<D> interface with its renamed members: a() adapter,
// b() serializeVariables, c() rootField, d() id, e() document; b0.a is Mutation.Data. The real
// Mutation members hand on to them, so the real ApolloClient runs these operations.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonWriter

interface b0<D : b0.a> : Mutation<D> {
    interface a : Mutation.Data

    fun a(): Adapter<D>

    fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)

    fun c(): i

    fun d(): String

    fun e(): String

    override fun adapter(): Adapter<D> = a()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        b(writer, customScalarAdapters)

    override fun rootField(): CompiledField = c().field

    override fun id(): String = d()

    override fun document(): String = e()
}
