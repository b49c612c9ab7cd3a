/*
 * Draws two stacked delivery option rows, express above and charter below, inside a padded
 * ConstraintLayout, with a fixed 44 dp badge image pinned across the charter row's top-end corner.
 * Both rows come from showOption with empty labels and no-op change handlers. The charter row gets
 * the free-delivery string only when isFree is true, and its cost may be null.
 */
package io.renvanor.customer.feature.charterfeature.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.purchasing.checkout.view.component.showOption
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun CharterOptions(
    modifier: Modifier = Modifier,
    expressTitle: String,
    expressCost: String,
    charterTitle: String,
    charterCost: String? = null,
    isFree: Boolean = false,
) {
    // Grid values from the composition local drive every padding and margin below, so spacing
    // follows the theme's dimensions.
    val dimensions = LocalJungleDimensions.current
    // createRefs makes all three references up front, which lets the badge constrain to
    // charterOption before that row is emitted.
    ConstraintLayout(modifier = modifier.padding(dimensions.grid2),
        content = {
            val (expressOption, charterOption, badge) = createRefs()
            showOption(
                modifier = Modifier
                    .padding(end = dimensions.grid4)
                    .constrainAs(expressOption) {
                        start.linkTo(parent.start)
                        // Linking both sides to the parent centres the row horizontally; the end
                        // padding of grid4 here and the start padding of grid4 on the charter row
                        // shift the two rows in opposite directions.
                        end.linkTo(parent.end)
                    },
                label = "",
                showOtIconTag = false,
                icon = R.drawable.ic_standard_flash,
                title = expressTitle,
                cost = expressCost,
                onChange = {},
            )
            // Badge overlaps the top end corner of the charter option
            Image(
                painter = painterResource(R.drawable.new_feature_badge),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(badge) {
                        // Negative margins pull the badge inward: its bottom ends grid1_5 below
                        // the charter row's top.
                        bottom.linkTo(charterOption.top, margin = -dimensions.grid1_5)
                        // Its start begins grid3_5 before the charter row's end.
                        start.linkTo(charterOption.end, margin = -dimensions.grid3_5)
                    }.size(44.dp),
            )
            showOption(
                modifier = Modifier
                    .constrainAs(charterOption) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Without this top link both rows would sit at the parent's top; it stacks
                        // charter grid1_5 below express.
                        top.linkTo(expressOption.bottom, margin = dimensions.grid1_5)
                    }
                    .padding(start = dimensions.grid4),
                label = "",
                shouldFocus = true,
                icon = R.drawable.ic_standard_time,
                title = charterTitle,
                cost = charterCost,
                freeDelivery = if (isFree) stringResource(R.string.checkout_delivery_type_cost_free) else null,
                verticalSpace = dimensions.elevation2,
                onChange = {},
            )
        })
}
