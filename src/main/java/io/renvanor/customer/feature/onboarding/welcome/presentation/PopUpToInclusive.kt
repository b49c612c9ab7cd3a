/*
 * Popup options that also remove the popUpTo target itself from the back stack.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.PopUpToBuilder

val PopUpToInclusive: PopUpToBuilder.() -> Unit = { inclusive = true }
