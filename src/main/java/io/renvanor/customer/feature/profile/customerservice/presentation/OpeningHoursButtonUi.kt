package io.renvanor.customer.feature.profile.customerservice.presentation

/**
 * The profile's opening hours button: enabled while Available, whose click is tracked first.
 */
sealed class OpeningHoursButtonUi {
    data class Available(val trackUserEvent: () -> Unit) : OpeningHoursButtonUi()
}
