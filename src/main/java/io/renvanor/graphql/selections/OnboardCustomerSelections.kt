/*
 * Describes the result of onboardCustomerWithLegacyToken, which takes a legacyToken variable and
 * returns a non-null OnboardCustomerResponse. That response is read as __typename plus two
 * fragment entries, one built from TokenSelections and one from CustomerSelections.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.CustomerSelections
import io.renvanor.graphql.fragment.selections.TokenSelections
import io.renvanor.graphql.type.OnboardCustomerResponse
import io.renvanor.graphql.type.StringType

object OnboardCustomerSelections {

    /**
     * __typename is requested beside both fragment entries, each of which names
     * OnboardCustomerResponse as its type and sole possible type.
     */
    @JvmField
    val onboardCustomerSelections: List<CompiledSelection> = listOf(
        CompiledField("__typename", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        androidx.compose.animation.a.d(
            TokenSelections.tokenSelections,
            "selections",
            "OnboardCustomerResponse",
            listOf("OnboardCustomerResponse"),
            emptyList(),
            TokenSelections.tokenSelections
        ),
        androidx.compose.animation.a.d(
            CustomerSelections.customerSelections,
            "selections",
            "OnboardCustomerResponse",
            listOf("OnboardCustomerResponse"),
            emptyList(),
            CustomerSelections.customerSelections
        ),
    )

    /**
     * The response field is non-null, and its only argument, legacyToken, is read from the
     * operation variable of the same name.
     */
    @JvmField
    val onboardCustomerWithLegacyTokenSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "onboardCustomerWithLegacyToken",
            OnboardCustomerResponse.type.notNull(),
            null,
            emptyList(),
            listOf(CompiledArgument("legacyToken", CompiledVariable("legacyToken"))),
            onboardCustomerSelections
        )
    )

}
