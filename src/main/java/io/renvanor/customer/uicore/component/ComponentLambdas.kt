package io.renvanor.customer.uicore.component

import androidx.compose.animation.j0
import androidx.compose.runtime.Composable

object ComponentLambdas {
    @JvmField
    val animatedTextContent: @Composable j0.(Int) -> Unit = AnimatedTextContent

    @JvmField
    val minimizeIcon: @Composable () -> Unit = MinimizeIconContent
}
