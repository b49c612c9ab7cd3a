/*
 * Same as PopUpToInclusive: setting inclusive removes the popUpTo target too.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.PopUpToBuilder

val PopUpToStart: PopUpToBuilder.() -> Unit = { inclusive = true }
