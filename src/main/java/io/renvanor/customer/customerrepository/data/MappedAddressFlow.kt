/*
 * Turns a flow of stored address entities into a flow of domain addresses by wrapping the
 * downstream collector, so each value is mapped as it is emitted and nothing runs until collect is
 * called.
 */
package io.renvanor.customer.customerrepository.data

import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.model.CustomerAddressEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedAddressFlow(val upstream: Flow<CustomerAddressEntity>) :
    Flow<CustomerAddress> {

    override suspend fun collect(collector: FlowCollector<CustomerAddress>) {
        // Each call collects upstream anew with its own wrapping collector.
        upstream.collect(AddressMappingCollector(collector))
    }

    // Maps each stored address entity to its domain model before passing it on.
    class AddressMappingCollector(
        val downstream: FlowCollector<CustomerAddress>,
    ) : FlowCollector<CustomerAddressEntity> {
        override suspend fun emit(value: CustomerAddressEntity) {
            val mapped = value.toCustomerAddress()
            // Emit suspends until downstream has handled the address, so upstream does not
            // continue past a value the caller has not processed.
            downstream.emit(mapped)
        }
    }
}
