/*
 * Turns each weight-limit error into a WeightLimitErrorEvent carrying the Undo snackbar;
 * collectLatest drops a send still suspended when the next error arrives.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartViewModel.CollectWeightLimitErrors() = weightLimitErrors
    .collectLatest {
        events.send(CartEvent.WeightLimitErrorEvent(SnackbarEvent.Undo))
    }
