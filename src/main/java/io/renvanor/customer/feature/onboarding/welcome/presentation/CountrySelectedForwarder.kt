/*
 * Wraps each selected Country in WelcomeEvent.CountryChanged and hands it to
 * WelcomeViewModel.onEvent, with no filtering or deduplication.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.countrypicker.domain.Country

class CountrySelectedForwarder(
    private val viewModel: WelcomeViewModel,
) : (Country) -> Unit {
    override fun invoke(country: Country) {
        viewModel.onEvent(
            event = WelcomeEvent.CountryChanged(
                country = country,
            ),
        )
    }
}
