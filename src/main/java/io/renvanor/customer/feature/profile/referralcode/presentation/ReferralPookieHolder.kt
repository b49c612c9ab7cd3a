/*
 * Holds one PookieEventDispatcher and exposes it unchanged through the public pookie property.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import com.obtador.pookie.PookieEventDispatcher

internal class ReferralPookieHolder(
    val pookie: PookieEventDispatcher
)
