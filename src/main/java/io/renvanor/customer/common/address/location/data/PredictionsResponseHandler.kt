/*
 * Adapts an autocomplete response into a plain list callback. It passes the response's predictions
 * on to onPredictions unchanged, so an empty response delivers an empty list.
 */
package io.renvanor.customer.common.address.location.data

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class PredictionsResponseHandler(
    val onPredictions: (List<AutocompletePrediction>) -> Unit
) : (FindAutocompletePredictionsResponse) -> Unit {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        onPredictions(response.autocompletePredictions)
    }
}
