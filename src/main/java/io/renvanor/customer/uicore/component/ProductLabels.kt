/*
 * Shows a product's labels as one horizontal row of icon-and-text pairs, each taking its drawable
 * and string from a ProductLabel. The labels appear in list order.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The product's labels in one row, each as its icon followed by its name; no labels draw nothing.
 */
@Composable
fun ProductLabels(
    modifier: Modifier = Modifier,
    labels: List<ProductLabel>
) {
    // Returning early emits nothing, so an empty list takes no space and adds no gap in the parent
    // layout.
    if (labels.isEmpty()) return
    val dimensions = LocalJungleDimensions.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensions.grid2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer spacing of grid2 separates the labels, while the inner grid0_5 keeps each icon
        // close to its own text.
        labels.forEach { label ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensions.grid0_5),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(label.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(dimensions.grid2)
                )
                Text(text = stringResource(label.labelRes), style = MaterialTheme.typography.caption)
            }
        }
    }
}
