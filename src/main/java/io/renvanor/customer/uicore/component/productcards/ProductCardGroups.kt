/*
 * Renders one product card with its bundle items beneath it, all on a single surface with rounded
 * corners. The main ProductCard receives the inputs directly, except that its click is wrapped so
 * that onProductClick gets productId. Each bundle item is drawn as a smaller ProductCard, indented
 * by grid2, and its click reports that item's own id through the same callback. Callers can
 * therefore tell a tap on the main card from a tap on a bundle item only by the id they receive.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.theme.theme
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun renderProductCards(
  imageUrl: String?,
  productId: String,
  nameAndInfo: String,
  name: String?,
  price: String,
  discountRate: String?,
  badges: ImmutableList<ComponentInfo>,
  state: ProductLabel?,
  amountInBundle: Int,
  isFavorite: Boolean,
  isEnabled: Boolean,
  isAddable: Boolean,
  contentDescription: String,
  bundleProducts: ImmutableList<BundleProductSummaryUi>,
  onFavoriteClick: (isFavorite: Boolean) -> Unit,
  onProductClick: (String) -> Unit,
  onAddClick: () -> Unit,
  onRemoveClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The clip comes before the background, so the surface colour is painted inside the rounded
  // shape; swapping the two would paint square corners.
  Column(modifier =  modifier
    .clip(shape = RoundedCornerShape(theme.dimensions.grid1))
    .background(theme.colors.surface)){
    ProductCard(
      nameAndInfo = nameAndInfo,
      price = price,
      name = name,
      discountRate = discountRate,
      badges = badges,
      state = state,
      imageUrl = imageUrl,
      amountInBundle = amountInBundle,
      isFavorite = isFavorite,
      isEnabled = isEnabled,
      isAddable = isAddable,
      contentDescription = contentDescription,
      onFavoriteClick = onFavoriteClick,
      onProductClick = {
        onProductClick(productId)
      },
      onAddClick = onAddClick,
      onRemoveClick = onRemoveClick
    )

    //Display bundle items
    Row {
      // This spacer indents every bundle item by grid2 relative to the main card.
      Spacer(modifier = Modifier.width(theme.dimensions.grid2))
      Column {
        // Each item is keyed by its id concatenated with its index, so id "A" at index 0 gives
        // "A0". The same id appearing twice therefore still gets distinct keys.
        bundleProducts.mapIndexed { index, bundleProduct ->
          key(bundleProduct.id + index) {
            // The bundle amount is passed as the price slot, and the click reports the item's id
            // instead of the parent's productId.
            ProductCard(
              imageUrl = bundleProduct.thumbnail,
              name = bundleProduct.name,
              price = bundleProduct.amountInBundle,
              caption = bundleProduct.caption,
              contentDescription = bundleProduct.contentDescription,
              onClick = {
                onProductClick(bundleProduct.id)
              }
            )
          }
        }
      }
    }
  }
}
