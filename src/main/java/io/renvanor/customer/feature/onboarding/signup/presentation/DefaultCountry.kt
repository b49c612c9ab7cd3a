/*
 * Supplies a fixed Germany country entry with its flag, ISO code and +49 dialing prefix.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.countrypicker.domain.Country

object DefaultCountry {
    val Germany: Country = Country(
        displayName = "Germany",
        flag = "🇩🇪",
        isoCode = "DE",
        dialingPrefix = "+49"
    )
}
