/*
 * Renders a bottom sheet listing the fees of a cart, driven by the view model's state flow. The
 * outer composable collects that state and passes it down, and user actions go back to the view
 * model's handleAction. The sheet shows a loading view, an error view with retry, or one line per
 * fee. Each fee line builds its title from the fee type and its description from a string resource
 * looked up by name, then fills in one placeholder.
 */
package io.renvanor.customer.feature.deliveryfees

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.bottomsheet.ErrorContent
import io.renvanor.customer.common.ui.bottomsheet.ThemedContent
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesAction
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesBottomSheetState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun DeliveryFeesBottomSheet(viewModel: DeliveryFeesViewModel) {
    val state by viewModel.state.collectAsState()
    
    DeliveryFeesSheetContent(
        state = state,
        onAction = viewModel::handleAction
    )
    
    // Keyed on Unit, so Load is sent once when the sheet enters composition, not on every
    // recomposition; it runs again only if the sheet leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(DeliveryFeesAction.Load)
    }
}

@Composable
private fun DeliveryFeesSheetContent(
    state: DeliveryFeesBottomSheetState,
    onAction: (DeliveryFeesAction) -> Unit
) {
    val sectionTitle = stringResource(id = R.string.checkout_fee_disclaimer_title)
    LegacySheetContent(
        modifier = Modifier.navigationBarsPadding(),
        title = sectionTitle
    ) {
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3)
        )
        // Branch order matters: if isLoading and isError are both true, the loading view wins.
        when {
            state.isLoading -> ThemedContent()
            state.isError -> ErrorContent(onRetryClick = { onAction(DeliveryFeesAction.Retry) })
            else -> FeeList(items = state.fees)
        }
    }
}

@Composable
private fun FeeList(items: List<CartFee>) {
    // Each fee is keyed by its toString(), so fees that print the same share a key.
    items.forEach { item ->
        key(item.toString()) {
            FeeLine(fee = item)
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid2)
            )
        }
    }
}

@Composable
private fun FeeLine(fee: CartFee) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The filled weight gives this column all width the amount text does not need, so the
        // amount stays right-aligned at its natural width.
        Column(
            modifier = Modifier.weight(1f, true),
        ) {
            // Unknown fee types get an empty title rather than failing.
            val name = when (fee.feeType) {
                "DELIVERY" -> stringResource(R.string.checkout_delivery_fee_title)
                "BAG" -> stringResource(R.string.checkout_bag_fee_title)
                "SMALL_ORDER_SURCHARGE" -> stringResource(R.string.checkout_small_order_fee_title)
                else -> ""
            }
            Text(
                text = name,
                style = MaterialTheme.typography.body2
            )
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid1)
            )
            // description is a string resource name that is resolved at runtime against the
            // app's package.
            val descriptionId = LocalContext.current.resources.getIdentifier(fee.description, "string", LocalContext.current.packageName)
            // getIdentifier returns 0 when no string of that name exists, so an unknown name shows
            // an empty description.
            val description = if (descriptionId != 0) stringResource(descriptionId) else ""
            
            // Replaces the "{name}" placeholder in the description when it matches the fee's placeholder.
            val prettyDescription = fee.translationParam.let {
                // Takes only the first "{...}" token; with no braces, variable becomes the whole
                // description and normally will not match. Example: "Orders below {min} cost
                // extra" with ("min", "€10") gives "Orders below €10 cost extra".
                val variable = description.substringAfter("{").substringBefore("}")
                if (variable == fee.translationParam.first) description.replace("{$variable}", fee.translationParam.second) else description
            }
            
            Text(
                text = prettyDescription,
                style = MaterialTheme.typography.caption,
                color = AppTheme.colors.disabled,
            )
        }
        // An asterisk is always appended to the formatted amount.
        Text(
            text = "${fee.amount.formatted}*",
            style = MaterialTheme.typography.body2,
        )
    }
}
