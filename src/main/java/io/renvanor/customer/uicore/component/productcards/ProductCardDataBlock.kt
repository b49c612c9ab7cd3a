/*
 * Draws a full-width action row for a product card, with the label text first and a cart icon at
 * the end. Only a RegularLabel state draws anything, and any other ProductLabel leaves this slot
 * empty. A preview places the row on a black box.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.R
import io.renvanor.customer.uicore.component.ProductLabel

/**
 * Product Card  CardActions in ProductCards components
 *
 * @param state
 * @param modifier
 */
@Composable
internal fun ProductCardActions(
  state: ProductLabel,
  modifier: Modifier = Modifier
) {
  // For any other ProductLabel subtype nothing is composed, so the caller's modifier has no effect
  // either.
  if (state is ProductLabel.RegularLabel) {
    Row(modifier = modifier.fillMaxWidth()) {
      // Weight 1 makes the text take all the width left after the spacer and icon, so the icon
      // stays at the end even when the label is long.
      Text(text = state.label, modifier = Modifier.weight(1f))
      Spacer(modifier = Modifier.padding(8.dp))
      // A null contentDescription marks the cart icon as decorative for accessibility services.
      Icon(painter = painterResource(id = R.drawable.ic_jungle_cart),
        contentDescription = null)
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun ProductCardActionsPreview(modifier: Modifier = Modifier) {
  Box(modifier = Modifier.background(Color.Black)) {
    ProductCardActions(
      state = ProductLabel.RegularLabel(label = "Shimer")
    )
  }
}
