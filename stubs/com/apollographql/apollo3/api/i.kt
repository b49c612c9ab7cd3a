// Stand-in for the R8-renamed Apollo 3 CompiledField, built with the arguments of its full
// constructor (name, type, alias, condition, arguments, selections); field is the real one.
package com.apollographql.apollo3.api

class i(
    name: String,
    type: CompiledType,
    alias: String?,
    condition: List<CompiledCondition>,
    arguments: List<CompiledArgument>,
    selections: List<CompiledSelection>,
) {
    val field: CompiledField = CompiledField.Builder(name, type)
        .alias(alias)
        .condition(condition)
        .arguments(arguments)
        .selections(selections)
        .build()
}
