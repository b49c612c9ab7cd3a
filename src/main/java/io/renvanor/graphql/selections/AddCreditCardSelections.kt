/*
 * Describes, as an Apollo compiled selection tree, what the addCreditCard mutation requests and
 * expects back. The init block builds three lists in a fixed order. The first holds the key/value
 * pair read for each 3-D Secure parameter. The second holds the card fields, which nest those
 * pairs. The third holds the single root field, which takes the creditCard variable and nests the
 * card fields. Each inner list is handed to the builder of the level above, so the root list
 * carries the whole tree.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CreditCard
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.ThreeDSHttpMethod
import io.renvanor.graphql.type.ThreeDSParameter

/**
 * Because the lists live in an object, they are built once, on first access to any member, and
 * then shared by every reader.
 */
internal object AddCreditCardSelections {
  /**
   * These are the leaf fields of each threeDSParameters entry; key and value are both declared as
   * non-null strings.
   */
  public val baseSelections: List<CompiledSelection>

  /**
   * These are the card fields read from the CreditCard result. Fields such as brand or lastFour
   * may be null. The fields id, isDefault, isNewArchitecture, pcidds and status are wrapped in
   * CompiledNotNullType, so they are declared always present.
   */
  public val fieldSelections: List<CompiledSelection>

  public val rootSelections: List<CompiledSelection>

  /**
   * The assignments run top to bottom, and each later list reads the one before it. Moving one
   * above the list it reads would not compile, because a val with no initializer cannot be read
   * before it is set.
   */
  init {
    baseSelections =
        listOf(
            CompiledField.Builder(
                name = "key",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "value",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
        )

    // The threeDSParameters list may be null but its items may not. For example, two parameters in
    // a response yield two objects, each read with baseSelections.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "additionalInfo",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "brand",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "brandLogo",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "expiryMonth",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "expiryYear",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "id",
                type =
                    CompiledNotNullType(
                        ofType = IDType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "isDefault",
                type =
                    CompiledNotNullType(
                        ofType = BooleanType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "isNewArchitecture",
                type =
                    CompiledNotNullType(
                        ofType = BooleanType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "label",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "lastFour",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "pcidds",
                type =
                    CompiledNotNullType(
                        ofType = PciDdsType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "status",
                type =
                    CompiledNotNullType(
                        ofType = CreditCardStatus.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "threeDSRedirect",
                type = StringType.type,
            ).build(),
            CompiledField.Builder(
                name = "threeDSMethod",
                type = ThreeDSHttpMethod.type,
            ).build(),
            CompiledField.Builder(
                name = "threeDSParameters",
                type =
                    CompiledListType(
                        ofType =
                            CompiledNotNullType(
                                ofType = ThreeDSParameter.type,
                            ),
                    ),
            ).selections(baseSelections)
                .build(),
        )

    // The creditCard argument is bound to a CompiledVariable, so its value comes from the
    // operation's variable of that name when the field is resolved, not from here.
    rootSelections =
        listOf(
            CompiledField.Builder(
                name = "addCreditCard",
                type =
                    CompiledNotNullType(
                        ofType = CreditCard.type,
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "creditCard",
                        value = CompiledVariable("creditCard"),
                    )
                )
            ).selections(fieldSelections)
                .build()
        )
  }
}
