/*
 * Tracking data for the impulse screen: whether a product was added, plus the products reported
 * with the shown event.
 */
package io.renvanor.customer.feature.impulse.presentation.model

import androidx.appcompat.g
import io.renvanor.customer.feature.impulse.tracking.ImpulseModalShownEvent
import kotlinx.collections.immutable.ImmutableList

data class ImpulseTrackingMetaData(
    val productAdded: Boolean = false,
    val impulseTrackingProduct: ImmutableList<ImpulseModalShownEvent.ImpulseTrackingProduct> = g.d(),
)
