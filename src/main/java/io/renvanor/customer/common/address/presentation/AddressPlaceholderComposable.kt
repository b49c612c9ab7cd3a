/*
 * Function value that runs AddressLoadingCard again with the stored flags plus the low bit,
 * ignoring changed.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.Composer

class AddressPlaceholderComposable(
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AddressLoadingCard(composer, changedFlags or 1)
    }
}
