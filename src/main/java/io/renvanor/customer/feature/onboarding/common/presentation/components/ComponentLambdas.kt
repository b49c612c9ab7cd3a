package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

/**
 * Composable lambdas used by [OnboardingTopBar] and its previews.
 */
internal object ComponentLambdas {
    // Navigation Icon
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_navigation_arrow_back),
            contentDescription = stringResource(R.string.common_a11y_navigation_back),
        )
    }

    // Top bar with default arguments
    val topBarPreviewLambda: @Composable () -> Unit = {
        OnboardingTopBar()
    }

    // Top bar with a back button
    val topBarWithBackPreviewLambda: @Composable () -> Unit = {
        OnboardingTopBar(
            onBack = {}
        )
    }
}
