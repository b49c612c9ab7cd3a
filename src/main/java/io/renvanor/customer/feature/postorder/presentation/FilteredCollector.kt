/*
 * Wraps a FlowCollector and forwards a DataNotification to it only when the value equals
 * DataNotification.IgnoredNotification. Every other value is dropped without reaching the
 * delegate.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotification
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector(private val delegate: FlowCollector<DataNotification>) : FlowCollector<DataNotification> {
    override suspend fun emit(value: DataNotification) {
        if (value == DataNotification.IgnoredNotification) {
            delegate.emit(value)
        }
    }
}
