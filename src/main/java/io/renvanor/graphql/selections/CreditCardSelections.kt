/*
 * Describes the single-card lookup as Apollo compiled selections: a root creditCard field takes
 * one variable-bound argument and selects a flat set of nine scalar card fields. The field list is
 * built first and then nested as the root field's child selections, so the two properties must
 * keep their source order.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.CreditCard
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

object CreditCardSelections {
    /**
     * Only id and status are non-null. The other seven may come back as null, so code reading the
     * result must handle a missing brand, label, last four digits or expiry value.
     */
    val fields: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder("additionalInfo", StringType.type).build())
            add(CompiledField.Builder("brand", StringType.type).build())
            add(CompiledField.Builder("brandLogo", StringType.type).build())
            add(CompiledField.Builder("id", IDType.type.notNull()).build())
            add(CompiledField.Builder("label", StringType.type).build())
            add(CompiledField.Builder("lastFour", StringType.type).build())
            add(CompiledField.Builder("status", CreditCardStatus.type.notNull()).build())
            add(CompiledField.Builder("expiryMonth", StringType.type).build())
            add(CompiledField.Builder("expiryYear", StringType.type).build())
        }

    val creditCardQuery: List<CompiledSelection> =
        buildList {
            add(
                CompiledField.Builder("creditCard", CreditCard.type.notNull())
                    .arguments(listOf(CompiledArgument("storedCreditCard", CompiledVariable("storedCreditCard"))))
                    .selections(fields)
                    .build()
            )
    }
}
