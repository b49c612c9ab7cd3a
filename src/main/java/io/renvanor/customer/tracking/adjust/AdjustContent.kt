/*
 * Serializable id and quantity pair; kotlinx.serialization records the fixed serial name below as
 * its type name.
 */
package io.renvanor.customer.tracking.adjust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.renvanor.customer.tracking.adjust.AdjustTracker.Companion.Content")
internal data class AdjustContent(
    val id: String,
    val quantity: Int,
)
