/*
 * Renders a vertically centred horizontal row of badges from a list of ComponentInfo entries, with
 * one inner Row per entry. A RegularLabel becomes a Badge holding a white Caption, a Logo becomes
 * a fixed drawable icon, and any other kind draws nothing.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import io.renvanor.customer.uicore.R
import io.renvanor.customer.uicore.component.ComponentInfo

/**
 * Badges for ProductItemCard in ProductCard component
 *
 * @param items
 * @param modifier
 */
@Composable
internal fun Badges(
  items: List<ComponentInfo>,
  modifier: Modifier = Modifier
) {

  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Entries are drawn in list order, and an empty list leaves an empty outer Row.
    items.forEach {
      Row() {
        when(it){
          is ComponentInfo.RegularLabel ->  {

            // The duration badge gets a minutes suffix
            val text = if(it.text == "GO" ) "${it.text} min" else it.text

            // The text shown here gets its suffix only on an exact, case-sensitive match, so "GO"
            // becomes "GO min" while "go" or "Sale" pass through unchanged.
            Badge {
              Caption(text = text, color = MaterialTheme.colorScheme.whiteColor)
            }
          }
          is ComponentInfo.Logo -> {
            // The entry's label and uri are not read, so every Logo shows the same drawable with
            // the fixed description "Offer".
            Icon(painter = painterResource(id = R.drawable.ic_jungle_orange_juice),
              contentDescription  = "Offer")
          }
          else ->{
          }
        }

      }
    }
  }
}


@Preview
@Composable
private fun BadgesPreview() {
  Badges(listOf(ComponentInfo.Logo(
    label = "Shimer",
    uri = ""
  )))
}
