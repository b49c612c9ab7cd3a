/*
 * Lays out a product's labels as chips that wrap onto new lines, each shown in its expanded form,
 * and also defines a fixed list of label types. Spacing comes from the shared grid dimensions:
 * grid1 between wrapped lines and grid0_5 of end padding after each chip.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import com.google.accompanist.flowlayout.FlowRow
import io.renvanor.common.extensions.indexedTestTag
import io.renvanor.customer.uicore.component.ExpansionState
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun ShowLabels(
    modifier: Modifier = Modifier,
    labels: List<ProductLabel>,
) {
    // An empty list emits no FlowRow at all, so the caller's modifier takes up no space.
    if (labels.isNotEmpty()) {
        FlowRow(
            modifier = modifier,
            crossAxisSpacing = LocalJungleDimensions.current.grid1,
        ) {
            // Each chip's test tag joins the shared labels tag with its list position, so two
            // chips showing the same label still get distinct tags, for example at index 0 and
            // index 4.
            labels.forEachIndexed { index, chip ->
                ProductLabel(
                    modifier = Modifier
                        .padding(end = LocalJungleDimensions.current.grid0_5)
                        .indexedTestTag(
                            stringResource(R.string.test_tag_labels),
                            index,
                        ),
                    productLabel = chip,
                    expandedState = ExpansionState.EXPANDED,
                )
            }
        }
    }
}

/**
 * Eight entries: Frozen, Organic, Vegan and Halal in that order, repeated twice.
 */
val labelTypes = listOf(
    ProductLabel.Frozen,
    ProductLabel.Organic,
    ProductLabel.Vegan,
    ProductLabel.Halal,
    ProductLabel.Frozen,
    ProductLabel.Organic,
    ProductLabel.Vegan,
    ProductLabel.Halal,
)
