/*
 * The delete-card operation is one root field whose single argument is filled from the
 * deleteCreditCardInput variable at execution. Only a non-null boolean result is read back from
 * the payload.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.DeleteCreditCardResultType

object DeleteCreditCardSelections {
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("result", BooleanType.type.notNull()).build())
    }

    val deleteCreditCardQuery: List<CompiledSelection> = buildList {
        // The argument and the variable share the name deleteCreditCardInput, and the value is
        // looked up by that name among the operation's variables.
        add(CompiledField.Builder(
            name = "deleteCreditCard",
            type = DeleteCreditCardResultType.type.notNull())
            .arguments(listOf(CompiledArgument("deleteCreditCardInput", CompiledVariable("deleteCreditCardInput"))))
            .selections(fields)
            .build())
    }
}
