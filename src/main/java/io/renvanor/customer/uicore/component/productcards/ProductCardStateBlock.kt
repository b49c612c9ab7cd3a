/*
 * Shows a discount line: a badge in the error colour holding the caption text, a gap, and then the
 * rate in medium-weight error-coloured body text, all vertically centred. Only
 * ProductLabel.Discount produces content, and any other state leaves an empty Row.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.theme.theme

/**
 * Price Label
 *
 * @param state
 * @param modifier
 */
@Composable
internal fun PriceLabel(
  state: ProductLabel,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier,
    verticalAlignment = CenterVertically
  ) {
    when (state) {
      is ProductLabel.Discount -> {
        val dimens = theme.dimensions
        Badge(
          content = {
            Caption(
              text = state.text
            )
          },
          backgroundColor = theme.colors.error
        )
        // End padding of grid1 on an otherwise empty Spacer acts as a horizontal gap between the
        // badge and the rate.
        Spacer(modifier = Modifier.padding(end = dimens.grid1))
        Body(
          text = state.rate,
          fontWeight = FontWeight.W500,
          color = theme.colors.error
        )

      }
      else -> {

      }
    }
  }
}

@Preview
@Composable
private fun PriceLabelPreview() {
  // With rate "-25%" and text "PROMO", a PROMO badge is followed by "-25%" in the error colour.
  PriceLabel(state = ProductLabel.Discount(rate = "-25%", text = "PROMO"))
  PriceLabel(state =  ProductLabel.Discount(rate = "-25%", text = "PROMO"))
}
