/*
 * Draws the add/edit address title bar as one chip. The text is the edit title when
 * formState.canDelete is true and the add-new title otherwise. Clicking the chip sends
 * EditAddressEvent.Focus through onAction, using a callback that is remembered across
 * recompositions.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.AddressDetailsViewState
import io.renvanor.customer.uicore.component.ChipComponent
import kotlin.jvm.internal.Lambda

/** Title bar content of the add/edit address screen. */
internal class EditAddressTopBarContent(
    private val formState: AddressDetailsViewState,
    private val onAction: (EditAddressEvent) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A masked value of 2 while the composer is skipping reuses the earlier output and runs
        // nothing below.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val title: Int =
            if (formState.canDelete) R.string.address_edit_title
            else R.string.address_add_new_title
        val titleText = androidx.appcompat.c.T(title, composer)

        val emitEvent = this.onAction
        // This is keyed on onAction alone, so a new focus callback is made only when the handler
        // instance changes or the slot is still Composer.Empty.
        composer.startReplaceableGroup(1157296644)
        val changed2: Boolean = composer.changed(emitEvent)
        var rememberedLambda: Any? = composer.rememberedValue()
        if (changed2 || rememberedLambda === Composer.Empty) {
            rememberedLambda =
                EmitFocusEventCallback(emitEvent)

            composer.updateRememberedValue(rememberedLambda)
        }
        composer.endReplaceableGroup()
        // Only titleText and the remembered click callback come from this screen, and every other
        // argument is fixed.
        @Suppress("UNCHECKED_CAST")
        ChipComponent.Chip(
            titleText,
            null,
            null,
            0L,
            0L,
            0.0f,
            rememberedLambda as () -> Unit,
            null,
            null,
            false,
            composer,
            0,
            958,
        )
    }

}
