/*
 * Draws the text for one dropdown label through AddressLabelText, passing null as the second
 * argument and a defaults mask of 2. With changed = 16 and composer.r() true, it calls
 * composer.x() instead.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.o1
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import kotlin.jvm.internal.Lambda

/** Content of a single dropdown item. */
class DropdownItemLambda(
    @JvmField val label: AddressLabel
) : Lambda<Unit>(3), (o1, androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(rowScope: o1, composer: androidx.compose.runtime.i, changed: Int) {
        if (changed and 0x51 == 16 && composer.r()) {
            composer.x()
        } else {
            AddressLabelText(label, null, composer, 0, 2)
        }
    }
}
