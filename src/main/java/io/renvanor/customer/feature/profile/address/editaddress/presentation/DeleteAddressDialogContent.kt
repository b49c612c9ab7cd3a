/*
 * Shows the delete-address confirmation as a message dialog. It resolves a title, a message with
 * the edited address filled in, and the delete and cancel labels. It then remembers two click
 * callbacks, one for the EditingState's deleteEvent and one for its dismissEvent, both sent
 * through onAction. The state must be an EditAddressDialog.EditingState, or the cast that builds
 * the message throws.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.AlertDialogs
import kotlin.jvm.internal.Lambda

/** Content of the delete address confirmation dialog. */
internal class DeleteAddressDialogContent(
    private val state: EditAddressDialog,
    private val onAction: (EditAddressEvent) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Masking with 0xb lets the body be skipped only in one case: changed = 2 gives 2 and is
        // skipped while the composer is skipping, but changed = 3 gives 3 and runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val title = androidx.appcompat.c.T(R.string.address_delete_dialog_title, composer)
        val message =
            androidx.appcompat.c.U(
                R.string.address_delete_dialog_message,
                arrayOf<Any>((state as EditAddressDialog.EditingState).address),
                composer,
            )
        val deleteText = androidx.appcompat.c.T(R.string.common_button_delete, composer)
        val cancelText = androidx.appcompat.c.T(R.string.common_button_cancel, composer)
        val emitEvent = this.onAction
        val dialogState = this.state
        // The callback is rebuilt only when onAction or state differs from the last composition,
        // or on the first run while the slot still holds Composer.Empty.
        composer.startReplaceableGroup(511388516)
        // A plain or, not ||, so both changed() calls always run and record their values.
        val changed1: Boolean = composer.changed(emitEvent) or composer.changed(dialogState)
        var rememberedLambda: Any? = composer.rememberedValue()
        if (changed1 || rememberedLambda === Composer.Empty) {
            rememberedLambda = EmitDeleteEventCallback(emitEvent, dialogState)
            composer.updateRememberedValue(rememberedLambda)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        val events = rememberedLambda as () -> Unit

        val emitEvent2 = this.onAction
        val dialogState2 = this.state
        // This repeats the pattern for the dismiss callback in its own group, so each remembered
        // lambda keeps a separate slot.
        composer.startReplaceableGroup(511388516)
        val changed3: Boolean = composer.changed(emitEvent2) or composer.changed(dialogState2)
        var rememberedLambda3: Any? = composer.rememberedValue()
        if (changed3 || rememberedLambda3 === Composer.Empty) {
            rememberedLambda3 = EmitDismissEventCallback(emitEvent2, dialogState2)
            composer.updateRememberedValue(rememberedLambda3)
        }
        composer.endReplaceableGroup()

        // The two lambdas are passed in the same order as deleteText and cancelText.
        @Suppress("UNCHECKED_CAST")
        AlertDialogs.showMessageDialog(title, message, deleteText, cancelText, events, rememberedLambda3 as () -> Unit, null, composer, 0, 64)
    }

}
