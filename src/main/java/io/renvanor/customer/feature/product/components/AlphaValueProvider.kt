/*
 * Exposes a Compose float state as a lambda that reads its current value on each call.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.runtime.State

internal class AlphaValueProvider(
    private val alphaState: State<Float>,
) : () -> Float {
    override fun invoke(): Float = alphaState.value
}
