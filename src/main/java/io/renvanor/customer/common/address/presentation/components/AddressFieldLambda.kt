/*
 * Composable lambda that renders AddressStreetField with the captured value, optional label and
 * placeholder resources and callbacks, ignoring its own changed argument and passing changedFlags
 * with bit 1 set.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue

class AddressFieldLambda(val value: TextFieldValue, val labelRes: Int?, val placeholderRes: Int?, val onValueChange: (TextFieldValue) -> Unit, val onClick: () -> Unit, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AddressStreetField(value, labelRes, placeholderRes, onValueChange, onClick, composer, changedFlags or 1);
    }
}
