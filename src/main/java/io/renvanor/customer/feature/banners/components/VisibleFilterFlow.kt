package io.renvanor.customer.feature.banners.components

import androidx.compose.material.a5
import kotlinx.coroutines.flow.FlowCollector

/** Flow filter collector that forwards only a5.Hidden values to [upstream] */
internal class VisibleFilterFlow<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not a5 throw ClassCastException; a5 values other than Hidden are
        // dropped.
        if ((value as a5) == a5.Hidden) {
            upstream.emit(value)
        }
    }
}
