/*
 * Calling an instance emits an InfoBadge with the stored modifier.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class CardContentWrapper(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() = InfoBadge(modifier)
}
