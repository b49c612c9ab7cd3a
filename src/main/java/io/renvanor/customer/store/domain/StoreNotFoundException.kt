package io.renvanor.customer.store.domain

/**
 * This extends Throwable directly, so a catch of Exception does not catch it.
 */
class StoreNotFoundException : Throwable(
    message = "Store not found in cache, there should be a store in cache!",
)

/** The same exception under the name the category and product view models catch. */
typealias StoreException = StoreNotFoundException
