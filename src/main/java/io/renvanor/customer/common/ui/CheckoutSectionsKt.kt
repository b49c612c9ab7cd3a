/*
 * Renders a checkout basket summary as a padded column of title and value rows, spaced by the
 * theme's grid4 and optionally framed by dividers. Each row's BasketSummaryItemType drives its
 * look: TOTAL uses heavier title and value styles, FREE adds a tinted gift icon, SUBTRACTED
 * colours the value, and DISCOUNTED strikes the value through.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemState
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemType
import io.renvanor.customer.feature.checkout.presentation.component.ThemedPaddingModifier
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlinx.collections.immutable.ImmutableList
import com.dravirel.getgoodys.R

@Composable
fun SummaryRow(
  title: String,
  value: String,
  type: BasketSummaryItemType
) {
  Row(
    modifier = Modifier.fillMaxWidth()
  ) {
    // A weighted child is measured after its unweighted siblings, so the icon and value keep their
    // natural width. The title gets the remaining space and is cut to one ellipsised line.
    Text(
      text = title,
      modifier = Modifier.weight(1f),
      letterSpacing = 0.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = if (type == BasketSummaryItemType.TOTAL)
        MaterialTheme.typography.subtitle2 else MaterialTheme.typography.body2
    )
    if (type == BasketSummaryItemType.FREE) {
      // The icon is decorative, with a null contentDescription so accessibility services skip it.
      // It is 16dp, tinted with the primary colour and padded by grid2 on both sides.
      Image(
        painter = painterResource(R.drawable.ic_standard_card_giftcard),
        contentDescription = null,
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(horizontal = LocalJungleDimensions.current.grid2)
          .size(16.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
      )
    }
    val colors = LocalJungleColors.current
    // This is recomputed only when type or the theme colours change. Only SUBTRACTED values get the
    // slot8 colour; the rest fall back to the style's colour.
    val valueColor: Color = remember(type, colors) {
      if (type == BasketSummaryItemType.SUBTRACTED) colors.slot8 else Color.Unspecified
    }
    val typography = LocalJungleTypography.current
    // The style is cached per type and typography. DISCOUNTED copies the paragraph style and adds
    // a line-through, TOTAL uses the label style, and FREE, SUBTRACTED and any other type use the
    // plain paragraph style.
    val valueStyle: TextStyle = remember(type, typography) {
      when (type) {
        BasketSummaryItemType.TOTAL -> typography.label.m.medium
        BasketSummaryItemType.DISCOUNTED -> typography.paragraph.medium.medium.copy(
          textDecoration = TextDecoration.LineThrough
        )
        else -> typography.paragraph.medium.medium
      }
    }
    Text(
      text = value,
      color = valueColor,
      letterSpacing = 0.sp,
      textAlign = TextAlign.End,
      style = valueStyle
    )
  }
}

@Composable
fun CheckoutItemList(
  items: ImmutableList<BasketSummaryItemState>,
  modifier: Modifier = Modifier,
  showDividers: Boolean = false
) {
  Column(
    modifier = modifier.ThemedPaddingModifier(),
    verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid4)
  ) {
    // An empty list renders an empty column, and first() and last() are never called. One item
    // gets a divider both above and below it. Matching uses ==, so any later item equal to the
    // first or last also gets a divider.
    items.forEach { item ->
      if (showDividers && item == items.first()) {
        Divider()
      }
      SummaryRow(
        title = item.title,
        value = item.value,
        type = item.type
      )
      if (showDividers && item == items.last()) {
        Divider()
      }
    }
  }
}
