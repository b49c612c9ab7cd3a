/*
 * Holds two composable lambdas as single shared instances. One shows InitialsLoadingIndicator. The
 * other shows a LoadingIndicatorGraphic, sized to grid6 and tagged for tests, centered in a Box.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.b4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Composable content shared by the loading indicators.
 */
object LoadingIndicatorSingletons {
    /**
     * Default indicator, which delegates to InitialsLoadingIndicator.
     */
    val DefaultIndicatorComposable: @Composable () -> Unit = {
        InitialsLoadingIndicator()
    }

    /**
     * Loading indicator centered in a box.
     */
    val LoadingIndicatorComposable: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // The size comes from the current theme dimensions and the test tag from a string
            // resource. Both are read when this content composes.
            LoadingIndicatorGraphic(
                modifier = Modifier
                    .size(LocalJungleDimensions.current.grid6)
                    .testTag(stringResource(R.string.test_tag_loading_indicator)),
                color = b4.a(currentComposer),
            )
        }
    }
}
