/*
 * Describes the startTwilioProxySession field, which takes the orderId variable and returns a
 * non-null TwilioSession read as __typename plus a fragment whose fields come from
 * RiderSessionSelections.riderSessionFields.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.RiderSessionSelections
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TwilioSessionType

object TwilioSessionSelections {

    /**
     * The fragment's type condition holds only TwilioSession, so its fields apply when __typename
     * names that type. This list must stay above startTwilioProxySessionFields, which reads it
     * during object initialization.
     */
    val twilioSessionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "TwilioSession", listOf("TwilioSession")
        ).selections(RiderSessionSelections.riderSessionFields).build()
    )
    val startTwilioProxySessionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "startTwilioProxySession", TwilioSessionType.type.notNull()
        ).arguments(
            listOf(CompiledArgument("orderId", CompiledVariable("orderId")))
        ).selections(twilioSessionSelections).build()
    )
}
