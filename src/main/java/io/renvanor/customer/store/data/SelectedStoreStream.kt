package io.renvanor.customer.store.data

/**
 * The view models take the selected-store stream under this name; StoreEvents holds it.
 */
typealias SelectedStoreStream = StoreEvents
