/*
 * Holds placeholderRow, built once by passing BoxConstraintsContent.INSTANCE, a fixed key and
 * false to a.B.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.internal.ComposableLambda

object ComposableSingletons2 {
    val placeholderRow: ComposableLambda =
        com.google.android.gms.common.wrappers.a.B(
            -904481625,
            BoxConstraintsContent.INSTANCE,
            false
        )
}
