/*
 * Passes the loading state and the login and rate-us handlers unchanged to
 * WelcomeComposables.LoginOptions, adding nothing of its own.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LoginOptionsContent(
    isLoading: State<Boolean>,
    onLoginClick: () -> Unit,
    onRateUsClick: () -> Unit,
) = WelcomeComposables.LoginOptions(isLoading,onLoginClick = onLoginClick, onRateUsClick = onRateUsClick)
