/*
 * Provides two full-screen states that center a popup vertically on the background color and pass
 * the try-again callback straight to it. ErrorContent shows the generic error popup inset by
 * grid3; EmptyContent shows the connection error popup inset by grid2.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.component.connectionErrorPopup
import io.renvanor.customer.uicore.component.genericErrorPopup
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun ErrorContent(
    onTryAgainClicked: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = AppTheme.colors.background,),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start){
        // fillMaxWidth comes before padding, so the grid3 inset is taken inside the full width
        // rather than added to it.
        genericErrorPopup(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(JungleDimensionsProvider.LocalJungleDimensions.current.grid3),
            onTryAgainClicked = onTryAgainClicked)
    }
}

@Composable
fun EmptyContent(
    onTryAgainClicked: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = AppTheme.colors.background,),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start){
        // Same layout as ErrorContent, except for the popup kind and the smaller grid2 inset.
        connectionErrorPopup(modifier = Modifier
            .fillMaxWidth(1f)
            .padding(JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
            onTryAgainClicked = onTryAgainClicked)
    }
}
