package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composer

object ConfirmDialog {

    /**
     * Dialog asking to reset the progress. When the third default bit is set,
     * the cancel button falls back to [onDismiss].
     */
    @JvmStatic
    fun show(
        onDismiss: () -> Unit,
        onConfirmClick: () -> Unit,
        onCancelClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaultBits: Int
    ) {
        // Starts as onDismiss and is replaced by onCancelClick unless default bit 4 is set and
        // this is a first call.
        var cancelAction: (() -> Unit)? = onDismiss
        var dirty = changed
        val restartComposer = composer.o(-1210313458)
        // A set default bit forces that parameter's flag bits without comparing the argument.
        if ((defaultBits and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.I(onDismiss)) 4 else 2) or changed
        }
        if ((defaultBits and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.I(onConfirmClick)) 32 else 16)
        }
        var cancelClick = onCancelClick
        if ((changed and 0x380) == 0) {
            // With default bit 4 set, the cancel flag is always 128, whatever onCancelClick holds.
            dirty = dirty or (if ((defaultBits and 4) == 0 && restartComposer.I(onCancelClick)) 256 else 128)
        }
        // Skips the dialog only when all three flag groups match 146 and restartComposer.r()
        // holds.
        if ((dirty and 0x2db) == 146 && restartComposer.r()) {
            restartComposer.x()
        } else {
            restartComposer.w0()
            // On the restart path cancelClick already holds the action resolved earlier, so it is
            // taken as is.
            if ((changed and 1) != 0 && !restartComposer.a0()) {
                restartComposer.x()
                if ((defaultBits and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                cancelAction = cancelClick
            } else if ((defaultBits and 4) != 0) {
                dirty = dirty and 0x380.inv()
            } else {
                cancelAction = cancelClick
            }
            restartComposer.U()
            // Captured so both button lambdas read the flags computed for this call.
            val hashCode = dirty
            val confirmButton = com.google.android.gms.common.wrappers.a.A(
                restartComposer,
                -1380663354,
                { buttonComposer: Composer, buttonChanged: Int ->
                    if ((buttonChanged and 0xb) == 2 && buttonComposer.r()) {
                        buttonComposer.x()
                    } else {
                        // onConfirmClick's flags sit in 0x70; shifting right by 3 moves them into
                        // 0xe.
                        androidx.compose.material.x0.b(
                            onConfirmClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            DialogSingletons.goBackButtonText,
                            buttonComposer,
                            hashCode shr 3 and 0xe or 0x30000000,
                            510
                        )
                    }
                }
            )
            // This is either onDismiss or onCancelClick, fixed before the lambdas capture it.
            val cancelOnClick = cancelAction
            androidx.compose.material.g.a(
                onDismiss,
                confirmButton,
                null,
                com.google.android.gms.common.wrappers.a.A(
                    restartComposer,
                    1591124996,
                    { buttonComposer: Composer, buttonChanged: Int ->
                        if ((buttonChanged and 0xb) == 2 && buttonComposer.r()) {
                            buttonComposer.x()
                        } else {
                            // Cancel flags sit in 0x380; shifting right by 6 moves them into 0xe.
                            androidx.compose.material.x0.b(
                                cancelOnClick,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                DialogSingletons.cancelButtonText,
                                buttonComposer,
                                hashCode shr 6 and 0xe or 0x30000000,
                                510
                            )
                        }
                    }
                ),
                DialogSingletons.resetTitleText,
                DialogSingletons.resetDescriptionText,
                null,
                0L,
                0L,
                null,
                restartComposer,
                dirty and 0xe or 0x36c30,
                964
            )
            // Stores the resolved action so a restart keeps the onDismiss fallback.
            cancelClick = cancelAction
        }
        val scopeUpdateScope = restartComposer.W()
        if (scopeUpdateScope != null) {
            val restartCancelClick = cancelClick
            // A restart reruns show with changed | 1 and the resolved cancel action; the other
            // arguments are the originals.
            scopeUpdateScope.d = { updatedComposer: Composer, _: Int ->
                show(
                    onDismiss,
                    onConfirmClick,
                    restartCancelClick,
                    updatedComposer,
                    changed or 1,
                    defaultBits
                )
            }
        }
    }
}
