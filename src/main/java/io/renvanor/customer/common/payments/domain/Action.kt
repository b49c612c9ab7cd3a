/*
 * Pairs a method and url with an optional string map, which is null when omitted from input.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Action(val method: String, val url: String, val data: Map<String, String>? = null)
