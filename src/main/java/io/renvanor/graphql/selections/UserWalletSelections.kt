/*
 * Describes the userWallet query as three nested levels: userWallet takes the wallet variable and
 * returns a non-null wallet, whose non-null amount is read only as its formatted string. Each
 * inner list is declared before the list that nests it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UserWallet

// Compiled selection sets of the userWallet operation.
object UserWalletSelections {
    /**
     * Only the formatted text is read, so no numeric amount is returned by this query.
     */
    @JvmField
    val __scalarFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("formatted", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList())
    )

    @JvmField
    val __amountFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("amount", MonetaryAmountType.type.notNull(), null, emptyList(),
          emptyList(), __scalarFields)
    )

    @JvmField
    val __userWalletFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("userWallet", UserWallet.type.notNull(), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("wallet", com.apollographql.apollo3.api.CompiledVariable("wallet"))
          ), __amountFields)
    )
}
