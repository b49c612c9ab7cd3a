package io.renvanor.customer.store.domain

/**
 * This extends Throwable directly, so a catch of Exception does not catch it.
 */
class StoreNotFoundException : Throwable(
    message = "Store not found in cache, there should be a store in cache!",
)
