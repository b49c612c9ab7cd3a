package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.runtime.Composable

/**
 * The generic error of a sign-up step, as the onboarding error dialog: its button tries again,
 * dismissing it takes the alternative.
 */
@Composable
fun ViewEffectContainer(onTryAgain: () -> Unit, onAlternativeButton: () -> Unit) =
    ErrorDialog(onDismiss = onAlternativeButton, onTryAgainClicked = onTryAgain)
