/*
 * Turns product events into screen reactions: an age confirmation request replaces dialogState
 * with the legal-age dialog, using the restriction for the cached store's country, and the other
 * listed events become snackbar events on snackbarChannel. Events that match no branch are
 * ignored.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.store.domain.StoreRepository
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The outcomes of a screen's card actions (the product actions' effects), as its snackbars; an
 * age-restricted product not yet confirmed asks through the legal-age dialog.
 */
class ProductEffectsCollector(
    private val storeRepository: StoreRepository,
    private val dialogState: MutableStateFlow<DialogState>,
    private val snackbarChannel: SendChannel<SnackbarEvent>,
) : FlowCollector<ProductEvent> {
    override suspend fun emit(value: ProductEvent) {
        // trySend never suspends; when the channel is full or closed the snackbar is dropped,
        // because its result is ignored.
        when (value) {
            is ProductEvent.CartEvent.AgeConfirmationRequired -> dialogState.value = DialogState.LegalAgeDialogState(
                value.cartValidationData, AgeVerification.restrictionForCountry(storeRepository.getCachedStore()?.country ?: 3),
            )
            is ProductEvent.CartEvent.MinQuantityAdded -> snackbarChannel.trySend(SnackbarEvent.MinQuantityAdded(value.minQuantity))
            // Both failures share one plain snackbar event.
            ProductEvent.CartEvent.ProductNotAvailable, ProductEvent.CartEvent.FavoriteRequestFailed -> snackbarChannel.trySend(SnackbarEvent.Shown)
            ProductEvent.CartEvent.AddToCartFailed -> snackbarChannel.trySend(SnackbarEvent.ActionClicked)
            else -> Unit
        }
    }
}
