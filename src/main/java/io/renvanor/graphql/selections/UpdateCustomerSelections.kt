/*
 * The customer update is a root updateCustomer field fed by the input variable, returning the
 * customer payload with its identifier, contact details and two preference flags. The selection
 * list is nested as the field's children and declared first so it is ready when
 * updateCustomerQuery is initialized.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CustomerPayload
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

object UpdateCustomerSelections {
    /**
     * userUid is the only non-null field. Names, phone number, email and both booleans may be
     * null, so an absent isSubscribe or isSurvey is distinct from false.
     */
    val fields: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder("userUid", IDType.type.notNull()).build())
            add(CompiledField.Builder("phoneNumber", StringType.type).build())
            add(CompiledField.Builder("firstName", StringType.type).build())
            add(CompiledField.Builder("lastName", StringType.type).build())
            add(CompiledField.Builder("email", StringType.type).build())
            add(CompiledField.Builder("isSubscribe", BooleanType.type).build())
            add(CompiledField.Builder("isSurvey", BooleanType.type).build())
        }

    val updateCustomerQuery: List<CompiledSelection> =
        buildList {
            add(
                CompiledField.Builder("updateCustomer", CustomerPayload.type.notNull())
                    .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
                    .selections(fields)
                    .build()
            )
    }
}
