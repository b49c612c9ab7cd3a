/*
 * Renders a bundle's contents as a titled column of tappable lines, one per product, each showing
 * how many the bundle holds and the product's name. Tapping a line passes that product's id to
 * onClick. A null or empty list composes nothing at all, so neither the title nor any spacing
 * appears.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import androidx.compose.foundation.clickable
import io.renvanor.customer.uicore.component.productcards.BundleProductSummaryUi
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ProductList(
    products: ImmutableList<BundleProductSummaryUi>?,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // The early return happens before the Column, so the caller's layout reserves no space for
    // this section when there are no products.
    if (products.isNullOrEmpty()) return
    Column(
        modifier = modifier.padding(horizontal = LocalJungleDimensions.current.grid2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
        Text(
            text = stringResource(id = R.string.bundle_contains_title),
            style = MaterialTheme.typography.h3
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
        // Each row is wrapped in key() with the id string and the index appended to it. For
        // example, id "p7" at index 2 gives "p72", so the same product listed twice still gets two
        // distinct keys.
        products.forEachIndexed { index, product ->
            key(product.id + index) {
                // One row a bundled product: how many the bundle holds and its name.
                with(product) {
                    // With amountInBundle 3 and name "Milk" this reads "3× Milk". The clickable
                    // sits on the text only, so taps elsewhere in the row do nothing.
                    Text(
                        text = "${amountInBundle}× $name",
                        modifier = Modifier.clickable { onClick(id) },
                        style = MaterialTheme.typography.body1
                    )
                }
                // A grid2 gap goes only between rows; after the last row, only the smaller grid1
                // spacer below follows.
                if (index != products.lastIndex) {
                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
                }
            }
        }
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
    }
}
