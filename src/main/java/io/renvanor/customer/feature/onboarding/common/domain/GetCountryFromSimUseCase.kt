package io.renvanor.customer.feature.onboarding.common.domain

import android.telephony.TelephonyManager
import io.renvanor.countrypicker.domain.Country
import io.renvanor.countrypicker.domain.CountriesRepository
import java.util.Locale

/** The name the welcome and sign-up view models use for [GetCountryFromSimUseCase]. */
typealias LastCountryProvider = GetCountryFromSimUseCase

class GetCountryFromSimUseCase constructor(
    private val countriesRepository: CountriesRepository,
    private val telephonyManager: TelephonyManager
) {
    /**
     * Null when the SIM reports no country or no country's isoCode matches. The SIM code is
     * uppercased with the ROOT locale, so "de" matches "DE" whatever the device locale is.
     */
    suspend operator fun invoke(): Country? {
        return telephonyManager.simCountryIso?.let { isoCode ->
            countriesRepository.getCountries().find { it.isoCode == isoCode.uppercase(Locale.ROOT) }
        }
    }

    /** The name the welcome view model reads the country under. */
    suspend fun get() = invoke()
}
