/*
 * Composable content function that hands its stored flag and content to SlideVisibility with the
 * lowest change bit set, so 6 becomes 7.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.runtime.Composer

internal class PostOrderContent(
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flag: Int,
    ) {
        SlideVisibility(enabled, content, composer, changed or 1)
    }
}
