/*
 * Carries the sheet texts from mapper to view; a null negativeButtonText hides the second button.
 */
package io.renvanor.customer.common.storestatus.presentation.model

data class StoreClosedViewState(
    val title: String,
    val description: String,
    val descriptionHighlight: String? = null,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
)
