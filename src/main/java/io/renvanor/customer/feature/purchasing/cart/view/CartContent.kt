/*
 * Composes the cart's current dialog from a DialogViewState. None and any unlisted state show
 * nothing, LegalAge shows a LegalAgeDialog, and Error shows a generic message dialog.
 * processAction is wrapped in remembered lambdas that send Confirm with the state's itemId, Retry
 * or Dismiss, so the user's choice goes back as a CartScreenAction. Change flags for state and
 * processAction decide whether the body reruns. The restart scope registered at the end re-invokes
 * the function on recomposition.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.DialogViewState
import io.renvanor.customer.uicore.component.showMessageDialog

// Shows the dialog that matches the current dialog state
fun CartContent(
  state: DialogViewState,
  processAction: (CartScreenAction) -> Unit,
  composer: Composer,
  changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1030988999)
    var dirty = changed
    // Bits 1-3 of changed describe state. When the caller left them zero, the composer compares
    // state itself and sets 4 if it changed or 2 if it did not.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changed(state)) 4 else 2) or changed
    }
    // processAction uses bits 4-6 the same way: 32 means it changed and 16 means it did not.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(processAction)) 32 else 16)
    }
    // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 means both parameters compared unchanged with no
    // forced run. Example: changed = 0 with both unchanged gives dirty = 2 or 16 = 18, so the body
    // is skipped while the composer is skipping. A changed state gives 20, which masks to 16, so
    // the body runs.
    if ((dirty and 0x5b) != 18 || !restartComposer.skipping) {
        if (state is DialogViewState.None) {
            // Each branch opens its own replaceable group with a distinct key, so switching dialog
            // states replaces the slot content instead of reusing another branch's remembered
            // lambdas.
            restartComposer.startReplaceableGroup(1747863457)
            restartComposer.endReplaceableGroup()
        } else if (state is DialogViewState.LegalAge) {
            restartComposer.startReplaceableGroup(1747863555)
            val restriction = state.restriction
            restartComposer.startReplaceableGroup(511388516)
            // The Confirm lambda reads state.itemId, so it is rebuilt when state or processAction
            // changes or when nothing is stored yet (Composer.Empty). Otherwise the stored
            // instance is reused.
            var changedValue = restartComposer.changed(processAction) or restartComposer.changed(state)
            var objectValue = restartComposer.rememberedValue()
            if (changedValue || objectValue === Composer.Empty) {
                objectValue = {
                    processAction(CartScreenAction.Confirm(state.itemId))
                }
                restartComposer.updateRememberedValue(objectValue)
            }
            restartComposer.endReplaceableGroup()
            val objectValue2 = objectValue as () -> Unit
            restartComposer.startReplaceableGroup(1157296644)
            // The Dismiss lambda captures only processAction, so only that parameter is compared.
            changedValue = restartComposer.changed(processAction)
            var objectValue3 = restartComposer.rememberedValue()
            if (changedValue || objectValue3 === Composer.Empty) {
                objectValue3 = {
                    processAction(CartScreenAction.Dismiss)
                }
                restartComposer.updateRememberedValue(objectValue3)
            }
            restartComposer.endReplaceableGroup()
            LegalAgeDialog(restriction, objectValue2, objectValue3 as () -> Unit, null, restartComposer, 0, 8)
            restartComposer.endReplaceableGroup()
        } else if (state is DialogViewState.Error) {
            restartComposer.startReplaceableGroup(1747863892)
            // The title, message and button values come from the three generic error string ids
            // and become showMessageDialog's first three arguments.
            val string2 = androidx.appcompat.c.T(R.string.common_generic_error_title, restartComposer)
            val string3 = androidx.appcompat.c.T(R.string.common_generic_error_message, restartComposer)
            val string4 = androidx.appcompat.c.T(R.string.common_generic_error_button, restartComposer)
            restartComposer.startReplaceableGroup(1157296644)
            var changed2 = restartComposer.changed(processAction)
            var objectValue4 = restartComposer.rememberedValue()
            // Retry is remembered on processAction alone, as Dismiss is below.
            if (changed2 || objectValue4 === Composer.Empty) {
                objectValue4 = {
                    processAction(CartScreenAction.Retry)
                }
                restartComposer.updateRememberedValue(objectValue4)
            }
            restartComposer.endReplaceableGroup()
            val objectValue5 = objectValue4 as () -> Unit
            restartComposer.startReplaceableGroup(1157296644)
            changed2 = restartComposer.changed(processAction)
            var objectValue6 = restartComposer.rememberedValue()
            if (changed2 || objectValue6 === Composer.Empty) {
                objectValue6 = {
                    processAction(CartScreenAction.Dismiss)
                }
                restartComposer.updateRememberedValue(objectValue6)
            }
            restartComposer.endReplaceableGroup()
            showMessageDialog(string2, string3, string4, null, objectValue5, objectValue6 as () -> Unit, null, restartComposer, 0, 72)
            restartComposer.endReplaceableGroup()
        } else {
            // Any other DialogViewState subtype shows no dialog.
            restartComposer.startReplaceableGroup(1747864373)
            restartComposer.endReplaceableGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // endRestartGroup returns a scope when this call can be recomposed. The registered lambda
    // reruns CartContent with the same arguments and changed or 1. Because 0x5b includes bit 0,
    // that rerun never takes the skip path.
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        CartContent(state, processAction, nextComposer, changed or 1)
    }
}
