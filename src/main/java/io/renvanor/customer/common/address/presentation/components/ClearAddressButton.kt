/*
 * Composable lambda drawing a CloseButton whose tap runs onClear and then calls focusManager.c,
 * labelled with the clear-custom-address accessibility string resource.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.x
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.CloseButton

class ClearAddressButton(val onClear: () -> Unit, val focusManager: x) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        CloseButton(FocusClearAction2(onClear, focusManager), androidx.appcompat.c.T(R.string.address_form_a11y_clear_custom_address_label, composer), null, composer, 0, 4);
    }
}
