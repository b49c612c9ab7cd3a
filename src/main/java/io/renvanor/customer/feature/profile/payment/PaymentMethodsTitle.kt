/*
 * Shows the screen title as a chip in the theme's primary color, and its click runs onClick, which
 * the scaffold uses for navigating back.
 */
package io.renvanor.customer.feature.profile.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme

@Composable
internal fun PaymentMethodsTitle(onClick: () -> Unit) {
    Chip(
        text = stringResource(com.dravirel.getgoodys.R.string.payments_profile_your_payment_methods_title),
        contentColor = AppTheme.colors.primary,
        onClick = onClick,
    )
}
