/*
 * Lists the fields of one payment method as a flat set of scalars and typed values, with no nested
 * selections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.StringType

object PaymentMethodSelections2 {
    /**
     * Only id, isDefault, isNewArchitecture, pcidds and status are non-null. brand, brandLogo,
     * lastFour, label, additionalInfo and threeDSRedirect may be absent, so any code built on them
     * must handle null. pcidds and status use the PciDdsType and CreditCardStatus types rather
     * than strings.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("additionalInfo", StringType.type).build(),
        CompiledField.Builder("brand", StringType.type).build(),
        CompiledField.Builder("brandLogo", StringType.type).build(),
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("isDefault", BooleanType.type.notNull()).build(),
        CompiledField.Builder("isNewArchitecture", BooleanType.type.notNull()).build(),
        CompiledField.Builder("lastFour", StringType.type).build(),
        CompiledField.Builder("label", StringType.type).build(),
        CompiledField.Builder("pcidds", PciDdsType.type.notNull()).build(),
        CompiledField.Builder("status", CreditCardStatus.type.notNull()).build(),
        CompiledField.Builder("threeDSRedirect", StringType.type).build()
    )
}
