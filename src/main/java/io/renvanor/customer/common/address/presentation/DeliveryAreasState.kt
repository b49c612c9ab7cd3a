/*
 * Four object states for loading delivery areas (idle, loading, empty, error), grouped under one
 * sealed base so a when over them can be exhaustive.
 */
package io.renvanor.customer.common.address.presentation

/**
 * States of the delivery areas.
 */
internal sealed class DeliveryAreasState {
    sealed class DeliveryAreasStateBase : DeliveryAreasState() {
        object DeliveryAreasIdle : DeliveryAreasStateBase()
        object DeliveryAreasLoading : DeliveryAreasStateBase()
        object DeliveryAreasEmpty : DeliveryAreasStateBase()
        object DeliveryAreasError : DeliveryAreasStateBase()
    }
}
