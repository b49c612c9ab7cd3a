package io.renvanor.customer.common.ui

import androidx.compose.runtime.internal.ComposableLambda

/**
 * Each dialog text lambda is built once here and shared by every ConfirmDialog.show call.
 */
internal object DialogSingletons {
    val goBackButtonText: ComposableLambda =
        com.google.android.gms.common.wrappers.a.B(2044380649, GoBackButtonText.INSTANCE, false)

    val cancelButtonText: ComposableLambda =
        com.google.android.gms.common.wrappers.a.B(721201703, CancelButtonText.INSTANCE, false)

    val resetTitleText: ComposableLambda =
        com.google.android.gms.common.wrappers.a.B(929535523, ResetTitleText.INSTANCE, false)

    val resetDescriptionText: ComposableLambda =
        com.google.android.gms.common.wrappers.a.B(
            267946050,
            ResetDescriptionText.INSTANCE,
            false
        )
}
