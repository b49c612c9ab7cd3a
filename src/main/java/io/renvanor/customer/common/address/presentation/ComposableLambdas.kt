/*
 * Holds empty composable lambdas as single shared values, so callers can pass a no-op sheet body
 * or content without creating a new lambda.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * Empty composable lambdas shared by the address presentation.
 */
internal object ComposableLambdas {

    val lambdaSheetBody: @Composable () -> Unit = {}

    /**
     * Takes the sheet state and ignores it, for slots that expect one.
     */
    val lambdaSheetContent: @Composable (ModalBottomSheetState) -> Unit = { _: ModalBottomSheetState -> }

    val lambdaSheetBody2: @Composable () -> Unit = {}

    val lambdaSheetContent2: @Composable (ModalBottomSheetState) -> Unit = { _: ModalBottomSheetState -> }
}
