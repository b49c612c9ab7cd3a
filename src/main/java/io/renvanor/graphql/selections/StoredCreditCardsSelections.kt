/*
 * Two reads of stored cards share one card field list. storedCreditCardsQuery selects a non-null
 * list of cards, and userPaymentMethodsByStore reuses that entire tree, so its result holds a
 * storedCreditCards list one level down. Each property reads the one above it, so they must stay
 * in this source order.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CreditCard
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UserPaymentMethodDetailsResponse

object StoredCreditCardsSelections {
    /**
     * Besides the display fields, id, isDefault and pcidds are non-null, so each stored card
     * carries an identifier, a default flag and a pcidds value.
     */
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("brand", StringType.type).build())
        add(CompiledField.Builder("brandLogo", StringType.type).build())
        add(CompiledField.Builder("expiryMonth", StringType.type).build())
        add(CompiledField.Builder("expiryYear", StringType.type).build())
        add(CompiledField.Builder("id", IDType.type.notNull()).build())
        add(CompiledField.Builder("isDefault", BooleanType.type.notNull()).build())
        add(CompiledField.Builder("label", StringType.type).build())
        add(CompiledField.Builder("lastFour", StringType.type).build())
        add(CompiledField.Builder("pcidds", PciDdsType.type.notNull()).build())
    }

    val storedCreditCardsQuery: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("storedCreditCards", CreditCard.type.notNull().list().notNull()).selections(fields).build())
    }

    val userPaymentMethodsByStore: List<CompiledSelection> =
        buildList {
            // Here the child selections are storedCreditCardsQuery itself rather than fields.
            // Cards are therefore read under userPaymentMethodsByStore.storedCreditCards instead
            // of directly under this field.
            add(CompiledField.Builder("userPaymentMethodsByStore", UserPaymentMethodDetailsResponse
                .type.notNull())
                .arguments(listOf(CompiledArgument("paymentMethodByStore", CompiledVariable("paymentMethodByStore"))))
                .selections(storedCreditCardsQuery)
                .build())
        }
}
