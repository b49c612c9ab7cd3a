/*
 * Exposes the internal count-text and minimize-icon composables as static JVM fields so Java
 * callers can reach them.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object ComponentLambdas {
    @JvmField
    val animatedTextContent: @Composable AnimatedContentScope.(Int) -> Unit = AnimatedTextContent

    @JvmField
    val minimizeIcon: @Composable () -> Unit = MinimizeIconContent
}
