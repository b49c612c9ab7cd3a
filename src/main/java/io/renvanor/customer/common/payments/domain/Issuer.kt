/*
 * Serializable issuer record of three required strings; decoding fails when any is absent.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Issuer(
    val id: String,
    val name: String,
    val issuerLogoUrl: String,
)
