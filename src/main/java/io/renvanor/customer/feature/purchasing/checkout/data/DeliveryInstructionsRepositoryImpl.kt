/*
 * Saves a basket's delivery preferences through a GraphQL mutation and turns the reply into a
 * DeliveryInstructionsResult. The mutation and a mapper lambda are handed to the client's H call.
 * Its Result becomes either Success, carrying a DeliveryInstructionsModel, or Empty. The class
 * keeps no state besides the client.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

import androidx.compose.animation.core.H
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.checkout.domain.UnavailableDeliveryInstructions
import io.renvanor.customer.feature.purchasing.checkout.domain.CheckoutDataSource
import io.renvanor.graphql.SaveDeliveryInstructionsMutation
import io.renvanor.graphql.type.SaveDeliveryInstructionsRequestInput
import io.renvanor.network.model.Result

class DeliveryInstructionsRepositoryImpl(
    private val apiClient: ApolloClient
) : CheckoutDataSource {


    /**
     * Every argument goes straight into the request input with no checks or trimming, so an empty
     * note is sent as it is.
     */
    suspend fun saveDeliveryInstructions(
        basketId: String,
        callWhenArrive: Boolean,
        dontRingBell: Boolean,
        leaveAtDoor: Boolean,
        note: String
    ): DeliveryInstructionsResult {
        val mutation = SaveDeliveryInstructionsMutation(
            SaveDeliveryInstructionsRequestInput(
                basketId = basketId,
                callWhenArrive = callWhenArrive,
                dontRingBell = dontRingBell,
                leaveAtDoor = leaveAtDoor,
                note = note
            )
        )
        return when (
            val result = apiClient.H(
                query = mutation, dataMapper = {
                    requireNotNull(it).let {
                        // requireNotNull throws when the response data is null. The model is built
                        // from the values echoed back in the response, not from the arguments,
                        // plus the unavailable leaveAtDoor flag.
                        val unAvaIns =
                            UnavailableDeliveryInstructions(it.saveDeliveryInstructions.unavailableInstructions.leaveAtDoor)
                        DeliveryInstructionsModel(
                            it.saveDeliveryInstructions.callWhenArrive,
                            it.saveDeliveryInstructions.dontRingBell,
                            it.saveDeliveryInstructions.leaveAtDoor,
                            it.saveDeliveryInstructions.note,
                            unAvaIns
                        )
                    }

                })) {
            is Result.Success -> DeliveryInstructionsResult.Success(deliveryInstructions = result.value)

            // Both error kinds map to Empty, so callers cannot tell an HTTP failure from an
            // unknown error.
            Result.Error.UnknownError -> DeliveryInstructionsResult.Empty

            is Result.Error.HttpFail -> DeliveryInstructionsResult.Empty

        }
    }

}
