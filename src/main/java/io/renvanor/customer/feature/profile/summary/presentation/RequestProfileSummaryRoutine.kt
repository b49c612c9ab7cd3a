/*
 * Reads the current profile and shows its names, or shows the Empty state when the profile is null
 * or its first name is null or empty; a missing last name becomes an empty string.
 */
package io.renvanor.customer.feature.profile.summary.presentation

internal suspend fun ProfileSummaryViewModel.requestProfileSummaryRoutine() {
        val profile = customerRepository.getCurrentProfile()
        profileSummaryContent.value = when (profile?.firstName.isNullOrEmpty()) {
            true -> ProfileSummaryContentState.Empty
            false -> ProfileSummaryContentState.Content(
                firstName = profile?.firstName.orEmpty(),
                lastName = profile?.lastName.orEmpty()
            )
        }
}
