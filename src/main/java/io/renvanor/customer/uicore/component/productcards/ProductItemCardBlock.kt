package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Name and price lines of a product card in ProductCards components
 */
@Composable
internal fun ProductTitles(
  nameAndInfo: String,
  price: String,
  modifier: Modifier = Modifier
) {
  Column(modifier = modifier) {
    // Name and info sit above the price; only this line sets a color, okrandLight.
    Subtitle(
      text = nameAndInfo,
      color = MaterialTheme.colorScheme.okrandLight,
    )
    Subtitle(text = price)
  }
}
