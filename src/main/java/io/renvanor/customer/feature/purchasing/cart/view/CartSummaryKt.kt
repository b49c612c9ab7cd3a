/*
 * Draws the cart's bottom summary bar: an optional disclaimer line above a row holding the
 * formatted price and a checkout control. CartSummary lays out the bar and hands the right-hand
 * control to CheckoutButton. CheckoutButton picks a loading button, a disabled closed-store button
 * or nothing, depending on the CheckoutButtonState variant. All data arrives precomputed, and the
 * only output is the click callback, which can fire only from the Checkout variant.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartDisclaimerState as CartDisclaimer
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CheckoutButtonState
import io.renvanor.customer.feature.purchasing.common.component.LoadingButton
import io.renvanor.customer.uicore.component.Button
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun CartSummary(
    price: String,
    buttonState: CheckoutButtonState,
    disclaimer: CartDisclaimer,
    onCheckoutButtonClicked: () -> Unit
) {
    // wrapContentHeight keeps the bar as tall as its rows, and Arrangement.Bottom pins them to its
    // bottom edge if it is given more height.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Bottom
    ) {
        // When isVisible is false, the disclaimer row is not composed at all, so the bar shrinks
        // to the price row.
        if (disclaimer.isVisible) {
            Row(
                modifier = Modifier
                    .padding(LocalJungleDimensions.current.grid1)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so accessibility services skip the icon and read
                // only the disclaimer text beside it.
                Icon(
                    painter = painterResource(R.drawable.ic_standard_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = AppTheme.colors.onSurface
                )
                Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))
                Text(
                    text = disclaimer.text,
                    style = LocalJungleTypography.current.paragraph.small.regular,
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Left
                )
            }
        }
        // SpaceBetween with full width pushes the price to the start and the checkout control to
        // the end. When the control is Hidden, the price stays at the start alone.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            Column(
                modifier = Modifier.padding(
                    vertical = LocalJungleDimensions.current.grid0_5,
                    horizontal = LocalJungleDimensions.current.grid3
                )
            ) {
                // The test tag string is loaded from resources, so UI tests can locate the
                // subtotal through the same resource.
                Text(
                    text = price,
                    color = AppTheme.colors.onBackground,
                    style = LocalJungleTypography.current.heading.medium,
                    modifier = Modifier.testTag(
                        stringResource(R.string.test_tag_cart_subtotal_in_cart)
                    )
                )
            }
            CheckoutButton(
                buttonState = buttonState,
                onClick = onCheckoutButtonClicked
            )
        }
    }
}

@Composable
private fun CheckoutButton(
    buttonState: CheckoutButtonState,
    onClick: () -> Unit
) {
    // Each CheckoutButtonState variant maps to one control. Checkout is clickable subject to its
    // isEnabled and isLoading flags, Disabled always shows a non-interactive store-closed button,
    // and Hidden emits nothing.
    when (buttonState) {
        is CheckoutButtonState.Checkout -> {
            LoadingButton(
                modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid3),
                onClick = onClick,
                text = stringResource(R.string.checkout_checkout_button),
                isLoading = buttonState.isLoading,
                enabled = buttonState.isEnabled,
                icon = R.drawable.ic_standard_chevron_right
            )
        }
        is CheckoutButtonState.Disabled -> {
            // onClick is an empty lambda because the button is disabled, so
            // onCheckoutButtonClicked can never fire in this state.
            Button(
                modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid3),
                text = stringResource(R.string.checkout_store_closed_button),
                onClick = {},
                enabled = false
            )
        }
        is CheckoutButtonState.Hidden -> {
        }
    }
}
