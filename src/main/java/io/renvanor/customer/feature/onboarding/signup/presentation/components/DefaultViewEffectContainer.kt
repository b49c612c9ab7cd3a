package io.renvanor.customer.feature.onboarding.signup.presentation.components

import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog

/**
 * The sign-up's default generic error: the error dialog, whose button and dismissal both try again.
 */
@Composable
fun DefaultViewEffectContainer(onTryAgain: () -> Unit) =
    ErrorDialog(onDismiss = onTryAgain, onTryAgainClicked = onTryAgain)
