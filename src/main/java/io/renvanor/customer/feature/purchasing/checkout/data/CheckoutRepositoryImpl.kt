/*
 * Implements CheckoutOperation around a KeyValueStore passed in at construction, and declares no
 * members of its own.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.feature.purchasing.checkout.domain.CheckoutOperation

class CheckoutRepositoryImpl(private val dataStore: KeyValueStore) : CheckoutOperation {
}
