/*
 * Composable lambda that draws AddressDropdown, computing its expanded flag from visibleState each
 * time it is invoked.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.j1

class AddressDropdownLambda(val visibleState: j1<Boolean>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AddressDropdown(isDropdownExpanded(visibleState), null, null, composer, 0, 6);
    }
}
