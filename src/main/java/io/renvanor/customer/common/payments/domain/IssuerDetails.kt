/*
 * Serializable holder for an optional list of issuers plus key and type; every field defaults to
 * null, so each may be absent when decoding.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class IssuerDetails(
    val items: List<Issuer>? = null,
    val key: String? = null,
    val type: String? = null,
)
