/*
 * Compose building blocks for a checkout payment-method sheet: a titled, height-capped list of
 * payment methods, a header for other payment methods, and a confirmation layout with one or two
 * buttons. Spacing comes from LocalJungleDimensions grid values and colors from AppTheme. The
 * confirmation layout places PaymentMethodsSurface as a centered rounded bar at its top. No state
 * is held here, and clicks go straight to caller-supplied callbacks.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.PaymentMethodsViewState
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentMethodsList
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Draws an empty rounded bar, grid5 wide and grid0_5 tall, filled with AppTheme's onError color
 * and with corners rounded by grid1_5. The caller's modifier comes first in the chain, so its
 * alignment or padding applies before the fixed size.
 */
@Composable
fun PaymentMethodsSurface(
    modifier: Modifier
) {
    Column(
        modifier
            .background(
                color = AppTheme.colors.onError,
                shape = RoundedCornerShape(LocalJungleDimensions.current.grid1_5)
            )
            .size(
                width = LocalJungleDimensions.current.grid5,
                height = LocalJungleDimensions.current.grid0_5
            )
            .fillMaxWidth()
    ) {
    }
}

@Composable
fun PaymentMethodsContent(
    modifier: Modifier = Modifier,
    title: String,
    paymentMethodsViewState: PaymentMethodsViewState,
    action: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Limits the content to 90% of the screen height.
    val maxHeight = remember { (configuration.screenHeightDp * 0.9f).dp }

    Column(
        modifier.fillMaxWidth()
            .heightIn(max = maxHeight)
    ) {
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3)
        )
        // The surface-colored background spans the full width. The grid3 horizontal padding
        // belongs only to this Text, so the list below is not indented by it.
        Text(
            text = title,
            modifier = Modifier
                .background(AppTheme.colors.surface, RectangleShape)
                .fillMaxWidth()
                .padding(horizontal = LocalJungleDimensions.current.grid3),
            style = MaterialTheme.typography.h2
        )

        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3)
        )
        // The String that PaymentMethodsList reports for a clicked item is passed straight to
        // action, with no extra handling here.
        PaymentMethodsList(
            paymentMethodsViewState = paymentMethodsViewState,
            onItemClick = action
        )
    }
}

/**
 * Emits a Text and a trailing Spacer with no wrapping layout, so the caller's layout arranges
 * them. Inside a Column, the grid1_5 gap lands below the header.
 */
@Composable
fun OtherPaymentMethodsHeader() {
    Text(
        text = stringResource(R.string.payments_payment_methods_other_payment_methods_header),
        modifier = Modifier
            .padding(
                start = LocalJungleDimensions.current.grid3,
                end = LocalJungleDimensions.current.grid3
            ),
        style = MaterialTheme.typography.h3
    )

    Spacer(
        modifier = Modifier.height(LocalJungleDimensions.current.grid1_5)
    )
}

/**
 * Stacks a centered bar, the title, the description, optional custom content, a full-width primary
 * button and an optional secondary button, in that order. The whole stack sits inside grid3
 * horizontal and grid2 vertical padding.
 */
@Composable
fun ConfirmationDialogContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    positiveButton: BottomSheetButton,
    negativeButton: BottomSheetButton? = null,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalJungleDimensions.current.grid3,
                vertical = LocalJungleDimensions.current.grid2
            )
    ) {
        PaymentMethodsSurface(modifier = Modifier.align(Alignment.CenterHorizontally))

        Spacer(Modifier.height(LocalJungleDimensions.current.grid2))
        Text(
            text = title,
            style = MaterialTheme.typography.h2
        )

        Spacer(Modifier.height(LocalJungleDimensions.current.grid3))
        Text(
            text = description,
            style = MaterialTheme.typography.body2
        )

        Spacer(Modifier.height(LocalJungleDimensions.current.grid3))
        // The grid2 gap after custom content is added only when content is supplied. Without
        // content, the positive button follows the description's grid3 gap directly.
        content?.let {
            it()
            Spacer(Modifier.height(LocalJungleDimensions.current.grid2))
        }

        // Uses Button's default variant, while the negative button below explicitly uses
        // SECONDARY.
        Button(
            onClick = positiveButton.onClick,
            text = positiveButton.text,
            modifier = Modifier.fillMaxWidth(1f)
        )

        // When negativeButton is null, neither the button nor its grid1 gap is emitted.
        if (negativeButton != null) {
            Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
            Button(
                onClick = negativeButton.onClick,
                text = negativeButton.text,
                modifier = Modifier.fillMaxWidth(1f),
                variant = ButtonVariant.SECONDARY
            )
        }
        Spacer(Modifier.height(LocalJungleDimensions.current.grid2))
    }
}
