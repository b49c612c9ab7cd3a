/*
 * Builds the selection tree for the addProfilePromoCode mutation. It has one root field, which
 * takes the addProfilePromoCode variable, and whose non-null result selects only translatedErrors.
 * baseSelections must be assigned first, because fieldSelections nests it.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.type.AddProfilePromoCodeResponseType
import io.renvanor.graphql.type.StringType

internal object AddProfilePromoCodeSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // translatedErrors is a non-null list of non-null strings, so under this shape "no errors" can
    // only be expressed as an empty list, never as null.
    baseSelections =
        listOf(
            CompiledField.Builder(
                name = "translatedErrors",
                type =
                    CompiledNotNullType(
                        ofType = CompiledListType(
                            ofType =
                                CompiledNotNullType(
                                    ofType = StringType.type,
                                ),
                        ),
                    ),
            ).build(),
        )

    // The argument and the variable share the name addProfilePromoCode, and the value is read from
    // the operation's variables at execution time.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "addProfilePromoCode",
                type =
                    CompiledNotNullType(
                        ofType = AddProfilePromoCodeResponseType.type,
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "addProfilePromoCode",
                        value = CompiledVariable("addProfilePromoCode"),
                    )
                )
            ).selections(baseSelections)
                .build()
        )
  }
}
