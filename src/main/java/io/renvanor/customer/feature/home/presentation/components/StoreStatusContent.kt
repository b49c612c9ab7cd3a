/*
 * Lays out the store status area. It shows a status message faded by the given alpha, then a gap,
 * then a clickable surface holding the status button content, all inset by grid2 horizontally. The
 * same Greeting drives both the message and the button. The alpha state is passed down without
 * being read, so only StatusMessage reads its value.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * The opt-in is needed for the Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StoreStatusContent(
    store: Greeting,
    alpha: State<Float>,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = JungleDimensionsProvider.LocalJungleDimensions.current.grid2)
            .fillMaxWidth()
    ){
        StatusMessage(
            store = store,
            alpha = alpha
        )
        Spacer(modifier = Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.grid2))

        Surface(
            onClick = onClick,
            modifier = Modifier
                .height(JungleDimensionsProvider.LocalJungleDimensions.current.buttonHeight)
                .fillMaxSize()
        ) {
            StoreStatusButtonContent(store = store)
        }
    }
}
