package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

// Footer item shown below the results: a spacer followed by the fees and payment methods card.
fun SeeAllFooterContent(
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(LocalJungleDimensions.current.grid3),
    )
    io.renvanor.customer.common.ui.ActionButtonContent(
        onClick = onFeesClick,
        onLongClick = onPaymentMethodsClick,
    )
}
