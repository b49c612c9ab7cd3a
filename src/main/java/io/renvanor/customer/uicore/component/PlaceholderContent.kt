/*
 * Defers a call to ProductLabels with the given modifier and style into a composable lambda.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun PlaceholderContent(
    modifier: Modifier,
    style: ProductLabelsStyle
): @Composable () -> Unit = {
  ProductLabels(modifier, style)
}
