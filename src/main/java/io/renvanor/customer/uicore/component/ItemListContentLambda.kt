/*
 * Builds a composable lambda that renders StageList for the given items.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

fun ItemListContentLambda(
    items: List<String>
): @Composable () -> Unit = {
    StageList(items)
}
