package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Content that shows a "+N" badge for the items beyond the first five.
 */
fun OverflowBadgeLambda(
    items: List<String>
): @Composable BoxScope.() -> Unit = {
    val overflowCount = items.size - 5
    if (overflowCount > 0) {
        // For example, 7 items show "+2". Five or fewer items show no badge.
        ProductBadge(ComponentInfo.Info("+$overflowCount"))
    }
}
