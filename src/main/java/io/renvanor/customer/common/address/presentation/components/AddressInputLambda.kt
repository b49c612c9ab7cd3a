/*
 * Composable lambda that renders NextButton from the captured text, enabled state and onClick,
 * passing changedFlags with bit 1 set and defaultFlags unchanged.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.Composer

class AddressInputLambda(val text: String, val enabled: Boolean, val onClick: () -> Unit, val changedFlags: Int, val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        NextButton(text, enabled, onClick, composer, changedFlags or 1, defaultFlags);
    }
}
