/*
 * Builds the body of the address-label dropdown. The AddressLabel array is fetched once and
 * remembered in the composer. Each label gets a full-width item, and clicking it clears focus,
 * closes the menu and reports that label. Item padding comes from the jungle dimensions and is the
 * same on all four sides. A divider follows every item except the last.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.h1
import androidx.compose.foundation.layout.u1
import androidx.compose.material.v1
import androidx.compose.material.w2
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlin.jvm.internal.Lambda

/** One dropdown item per address label, separated by dividers. */
class AddressDropdownMenuLambda(
    @JvmField val menuBoxScope: w2,
    @JvmField val focusManager: androidx.compose.ui.focus.i,
    @JvmField val onClearCallback: (Boolean) -> Unit,
    @JvmField val onAddressSelected: (AddressLabel) -> Unit
) : Lambda<Unit>(3), (androidx.compose.foundation.layout.u, androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(
        columnScope: androidx.compose.foundation.layout.u,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        // With changed = 16, the expression 16 and 0x51 is 16, so composer.x() replaces the body
        // when composer.r() holds. With changed = 0, the items are always rebuilt.
        if (changed and 0x51 == 16 && composer.r()) {
            composer.x()
        } else {
            composer.e(-492369756)
            var remembered = composer.f()
            // values() runs and its array is stored through composer.B only when composer.f()
            // returns i.a.a. Otherwise the earlier array is reused.
            if (remembered === androidx.compose.runtime.i.a.a) {
                remembered = AddressLabel.values()
                composer.B(remembered)
            }
            composer.F()
            val labels = remembered as Array<AddressLabel>
            for (label in labels) {
                val itemModifier = menuBoxScope.a(u1.h(androidx.compose.ui.h.a.b, 1.0F), true)
                val padding = (composer.K(LocalJungleDimensions) as JungleDimensions).itemPadding
                val contentPadding = h1(padding, padding, padding, padding)
                androidx.compose.material.h.b(
                    DeleteItemClickLambda(focusManager, onClearCallback, onAddressSelected, label),
                    itemModifier,
                    false,
                    contentPadding,
                    null,
                    com.google.android.gms.common.wrappers.a.A(composer, -78175812, DropdownItemLambda(label)),
                    composer,
                    196608,
                    20
                )
                // The check compares each label with the last one, so the final item has no
                // divider. With three labels, only two dividers are drawn.
                if (label != labels.last()) {
                    v1.a(null, 0L, 0.0F, 0.0F, composer, 0, 15)
                }
            }
        }
    }
}
