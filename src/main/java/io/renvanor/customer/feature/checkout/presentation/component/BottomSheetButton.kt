/*
 * Pairs a button label with the action run when it's tapped.
 */
package io.renvanor.customer.feature.checkout.presentation.component

data class BottomSheetButton(
    val text: String,
    val onClick: () -> Unit,
)
