/*
 * Holds the two snackbar content objects, each wrapped through
 * com.google.android.gms.common.wrappers.a.B with its own fixed integer key. ActionSnackbarContent
 * reads SnackbarLambda from here, and the initializer also wraps Country.
 */
package io.renvanor.customer.feature.postorder.presentation

object PostOrderPreviewSingletons {
    val SnackbarLambda: androidx.compose.runtime.internal.a =
        com.google.android.gms.common.wrappers.a.B(1066105997, SnackbarContent, false)

    val ActionSnackbarLambda: androidx.compose.runtime.internal.a =
        com.google.android.gms.common.wrappers.a.B(464437440, ActionSnackbarContent, false)

    init {
        com.google.android.gms.common.wrappers.a.B(-260634264, Country, false)
    }
}
