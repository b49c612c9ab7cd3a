/*
 * Lays out the top row of a product card inside a column that fills the available height. The
 * badge row takes the free width and a heart icon sits at the end, filled when isFavorite is true
 * and outlined otherwise. The icon only reflects the flag and has no click handling of its own.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import io.renvanor.customer.uicore.R
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.theme.theme

/**
 * Card Content for Product Item Card in ProductCards component
 *
 * @param productId
 * @param badges
 * @param state
 * @param isFavorite
 * @param modifier
 */
@Composable
internal fun CardContent(
  productId: String,
  badges: List<ComponentInfo>,
  state: ProductLabel,
  isFavorite: Boolean,
  modifier: Modifier = Modifier
) {

  Column(
    modifier = Modifier
      .fillMaxHeight()
  ){
    Row(modifier = Modifier
      .fillMaxWidth()) {
      // Weight 1 gives the badges all the width the icon does not need, which pushes the heart to
      // the trailing edge.
      Badges(modifier = Modifier.weight(1f), items = badges)
      Icon(
        painter = painterResource(
          id = if (isFavorite) {
            // Drawable used when isFavorite is true; both branches use the same okrandLight tint.
            R.drawable.ic_jungle_heart_filled
          } else {
            R.drawable.ic_jungle_heart_outline
          }
        ),
        tint = theme.colors.okrandLight,
        contentDescription = "Favorite",
        modifier = Modifier,
      )

    }

  }
}


@Preview
@Composable
private fun ProductItemCardContentPreview() {
  // The Card badge falls into the else branch of Badges and draws nothing, so this preview shows
  // only the logo icon beside a filled heart.
  CardContent(
    productId = "PROD-1234",
    badges = listOf(
      ComponentInfo.Card(
        name = "Shimer",
        uri = ""
      ),
      ComponentInfo.Logo(label = "Shimer Logo", uri = "")
    ),
    state = ProductLabel.RegularLabel(label = "shimer"),
    isFavorite = true
  )
}
