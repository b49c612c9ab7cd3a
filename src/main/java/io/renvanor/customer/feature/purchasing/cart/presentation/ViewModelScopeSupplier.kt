/*
 * Each read of this property yields a fresh lambda that passes the view model's job to t1.e.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.compose.animation.core.t1

internal val CartViewModel.mainScopeSupplier
    get() = { t1.e(job) }
