/*
 * Models a serialized response made of a type string and an optional map of string results.
 */
package io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class AdyenResponse(
    val type: String,
    val result: Map<String, String>?,
)
