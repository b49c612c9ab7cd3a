/*
 * Narrows a flow collector down to sheet-hidden values.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are Hidden.
class FilterCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when matches by equality and has no else, so any value of T other than Hidden is
        // dropped silently.
        when (value) {
            ModalBottomSheetValue.Hidden -> {
                upstream.emit(value)
            }
        }
    }
}
