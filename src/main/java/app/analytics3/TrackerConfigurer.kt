/*
 * Works as a UserProfile callback that writes the fixed source into the profile's city and the
 * medium into its country.
 */
package app.analytics3

import app.analytics.UserProfile

class TrackerConfigurer(
    private val source: String,
    private val medium: String
) : Function1<UserProfile, Unit> {
    override fun invoke(profile: UserProfile) {
        profile.city = source
        profile.country = medium
    }
}
