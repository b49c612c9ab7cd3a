/*
 * Lists the scalar fields read from a MonetaryAmount. DiscountSelections and TaxSelections both
 * pull this list in through fragments, so an edit here changes every amount they select.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.CurrencyCode
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.StringType

object MoneySelections {
    /**
     * All five fields are marked non-null and none has nested selections. The amount is selected
     * both as the Long value with its precision and as the Float unsafeValue.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "currencyCode",
            type = CurrencyCode.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "precision",
            type = IntType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = LongType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "unsafeValue",
            type = FloatType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "formatted",
            type = StringType.type.notNull()
        ).build()
    )
}
