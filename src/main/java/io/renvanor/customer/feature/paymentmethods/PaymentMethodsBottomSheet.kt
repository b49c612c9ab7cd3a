/*
 * Shows the payment-methods bottom sheet. PaymentMethodsBottomSheet collects the view model's
 * state and passes it down, PaymentMethodsSheetContent chooses a loading, error or list body from
 * it, and the list wraps the logos across rows. Events go back to the view model as
 * PaymentMethodsState actions through handleAction.
 */
package io.renvanor.customer.feature.paymentmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import com.google.accompanist.flowlayout.FlowRow
import io.renvanor.customer.common.payments.domain.OldPaymentMethod
import io.renvanor.customer.common.ui.bottomsheet.ErrorContent
import io.renvanor.customer.common.ui.bottomsheet.ThemedContent
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsState
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsBottomSheetState
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun PaymentMethodsBottomSheet(viewModel: PaymentMethodsViewModel) {
    // Reading value here recomposes the sheet each time the flow emits.
    val uiState = viewModel.uiState.collectAsState().value

    PaymentMethodsSheetContent(
        state = uiState,
        onAction = viewModel::handleAction
    )

    // Keyed on Unit, so Idle is sent once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(PaymentMethodsState.Idle)
    }
}

@Composable
fun PaymentMethodsSheetContent(
    state: PaymentMethodsBottomSheetState,
    onAction: (PaymentMethodsState) -> Unit
) {
    LegacySheetContent(
        title = stringResource(id = R.string.checkout_payment_disclaimer_header),
        modifier = Modifier.navigationBarsPadding()
    ) {
        val dimens = LocalJungleDimensions.current

        Spacer(modifier = Modifier.height(dimens.grid3))

        // Order matters: when isLoading and isError are both true, the loading content is shown.
        when {
            state.isLoading -> {
                ThemedContent()
            }
            // Retry sends Loading, not Idle, back to the view model.
            state.isError -> ErrorContent(
                onRetryClick = { onAction(PaymentMethodsState.Loading) }
            )
            else -> {
                PaymentMethodsList(state.paymentMethods)
            }
        }
    }
}

@Composable
private fun PaymentMethodRow(title: String, subtitle: String) {
    val dimens = LocalJungleDimensions.current

    // title is the image model (the caller passes logoUrl) and subtitle becomes the content
    // description. The width follows from the grid6 height times 1.43.
    Image(
        painter = rememberAsyncImagePainter(model = title),
        contentDescription = subtitle,
        modifier = Modifier
            .height(dimens.grid6)
            .aspectRatio(1.43F)
    )
}

@Composable
private fun PaymentMethodsList(paymentMethods: List<OldPaymentMethod>) {
    val gapSize = LocalJungleDimensions.current.grid2
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisSpacing = gapSize,
        crossAxisSpacing = gapSize
    ) {
        paymentMethods.forEachIndexed { index, item ->
            key(index) {
                PaymentMethodRow(
                   title = item.logoUrl,
                   subtitle = item.name
                )
            }
        }
    }
    // Adds a gapSize space below the flow row, the same size as the gaps between its items.
    Spacer(Modifier.height(gapSize))
}
