/*
 * Holds a lambda that calls f.b() anew each time it is invoked.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

internal val sharingStartedJobFactory = { kotlinx.coroutines.f.b() }
