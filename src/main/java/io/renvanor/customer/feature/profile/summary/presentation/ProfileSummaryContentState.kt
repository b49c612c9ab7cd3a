/*
 * Models the profile summary content as loading, empty, or loaded content carrying the user's
 * first and last name.
 */
package io.renvanor.customer.feature.profile.summary.presentation

sealed class ProfileSummaryContentState {

    object Loading : ProfileSummaryContentState()

    object Empty : ProfileSummaryContentState()

    data class Content(
        val firstName: String,
        val lastName: String
    ) : ProfileSummaryContentState()
}
