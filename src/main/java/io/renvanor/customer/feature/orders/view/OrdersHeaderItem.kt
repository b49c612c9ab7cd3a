/*
 * Renders the error alert that sits in the orders lazy list. Each time content composes, it reads
 * the stored state and fills the alert's emoji, title, message and button text from that state's
 * error fields. The button calls back onRetry.
 */
package io.renvanor.customer.feature.orders.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import io.renvanor.customer.feature.orders.presentation.CurrentOrdersUiState
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Construct this only with an ErrorState. With any other state, the cast inside content throws
 * when the item composes.
 */
class OrdersHeaderItem(
    private val state: CurrentOrdersUiState,
    private val onRetry: () -> Unit
) {
    // Lazy list item content; shows the error alert of the given state
    val content: @Composable LazyItemScope.() -> Unit = {
        val dimens = LocalJungleDimensions.current
        val modifier = Modifier.padding(start = dimens.grid3, end = dimens.grid3)
        val errorState = state as CurrentOrdersUiState.ErrorState
        alertPopup(
            emoji = errorState.message,
            title = stringResource(id = errorState.titleRes),
            message = stringResource(id = errorState.subtitleRes),
            buttonText = stringResource(id = errorState.buttonTextRes),
            onButtonClick = onRetry,
            modifier = modifier
        )
    }
}
