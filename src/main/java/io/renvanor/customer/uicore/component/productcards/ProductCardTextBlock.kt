/*
 * Draws a product card header: the name as a single-line Title that is cut with an ellipsis, and
 * below it the price in a single-line Subtitle. The whole column carries one contentDescription,
 * set through semantics, and is padded by grid1.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import io.renvanor.customer.uicore.theme.theme

/**
 * Card Header for Product Item Card in ProductCards component
 *
 * @param productId
 * @param name
 * @param price
 * @param contentDescription
 * @param modifier
 */
@Composable
internal fun CardHeader(
  productId: String,
  name: String,
  price: String,
  contentDescription: String,
  modifier: Modifier = Modifier
) {

  // Padding comes before fillMaxWidth, so the column still spans the full width while its content
  // is inset by grid1 on each side.
  Column(
    modifier = modifier
      .semantics { this.contentDescription = contentDescription }
      .padding(theme.dimensions.grid1)
      .fillMaxWidth()
  ) {
    // A name longer than one line is truncated with an ellipsis and does not wrap.
    Title(
      text = name,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,

      )

    Row(modifier = Modifier) {

      // Weight 1 with fill false lets the price shrink to the room available without stretching,
      // so a short price keeps its natural width.
      Subtitle(
        modifier = Modifier
          .weight(1f, false),
        text = price,
        maxLines = 1
      )
    }


  }
}

@Preview
@Composable
private fun ProductItemCardTitlesPreview() {
  CardHeader(
    productId = "PROD-1234",
    name = "Shimer",
    price = "\$10.0",
    contentDescription = ""
  )
 }
