/*
 * Shows a delete-address confirmation dialog wrapped in a test tag. The title, the message
 * containing addressName, and the delete and cancel labels all come from string resources.
 * Confirming goes to onConfirm and dismissing goes to the cancel action. If the defaults bit for
 * onCancel is set, the empty DefaultConfirmLambda is used instead. Afterwards, a lambda stored on
 * scope.d calls the dialog again with the resolved cancel action.
 */
package io.renvanor.customer.common.address.presentation.components

import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTag
import io.renvanor.customer.uicore.component.ConfirmationDialog

fun DeleteAddressDialog(
    addressName: String,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)?,
    composer: androidx.compose.runtime.i,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.o(637385119)
    var dirty = if (defaults and 1 != 0) {
        changed or 6
    } else if (changed and 0xe == 0) {
        (if (restartComposer.I(addressName)) 4 else 2) or changed
    } else {
        changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.I(onConfirm)) 32 else 16)
    }
    val cancelDefault = defaults and 4
    if (cancelDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (restartComposer.I(onCancel)) 256 else 128)
    }
    var cancelAction = onCancel
    // Skip when no parameter changed since the last composition
    if (dirty and 0x2db == 146 && restartComposer.r()) {
        restartComposer.x()
    } else {
        if (cancelDefault != 0) {
            // The default is applied only in the drawing branch. In the other branch, cancelAction
            // keeps whatever value was passed in, including null.
            cancelAction = DefaultConfirmLambda
        }
        val dialogChanged = dirty
        val dismissAction = cancelAction
        val content: (androidx.compose.runtime.i, Int) -> Unit = { innerComposer, innerChanged ->
            if (innerChanged and 0xb == 2 && innerComposer.r()) {
                innerComposer.x()
            } else {
                val title = androidx.appcompat.c.T(R.string.address_delete_dialog_title, innerComposer)
                val message = androidx.appcompat.c.U(
                    R.string.address_delete_dialog_message,
                    arrayOf<Any>(addressName),
                    innerComposer
                )
                val confirmText = androidx.appcompat.c.T(R.string.common_button_delete, innerComposer)
                val cancelText = androidx.appcompat.c.T(R.string.common_button_cancel, innerComposer)
                // Shifting by 9 moves the onConfirm slot from 0x70 to 0xe000 and the onCancel slot
                // from 0x380 to 0x70000. This lines them up with onConfirm and dismissAction, the
                // fifth and sixth arguments. For example, 32 becomes 16384 and 256 becomes 131072.
                val shifted = dialogChanged shl 9
                ConfirmationDialog(
                    title, message, confirmText, cancelText, onConfirm, dismissAction, null, innerComposer,
                    0xe000 and shifted or (shifted and 0x70000), 64
                )
            }
        }
        TestTag(
            androidx.appcompat.c.T(R.string.test_tag_delete_address_dialog, restartComposer),
            com.google.android.gms.common.wrappers.a.A(restartComposer, -1448960780, content),
            restartComposer,
            48
        )
    }
    val restartCancel = cancelAction
    val scope = restartComposer.W()
    if (scope != null) {
        val restart: (androidx.compose.runtime.i, Int) -> Unit = { scopeComposer, _ ->
            DeleteAddressDialog(addressName, onConfirm, restartCancel, scopeComposer, changed or 1, defaults)
        }
        scope.d = restart
    }
}
