/*
 * Holds a user id and optional profile fields. AnalyticsService identifies users only through this
 * type and uses a blank or non-blank userId to choose anonymous or named calls.
 */
package app.analytics

import app.analytics2.UserIdentity

class UserProfile @JvmOverloads constructor(
    val userId: String,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var address: String? = null,
    @JvmField var marketingOptIn: Boolean? = null,
    var city: String? = null,
    var country: String? = null,
    var pushOptIn: Boolean? = null,
    var postalCode: String? = null,
    var region: String? = null,
    var company: String? = null,
    var title: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
): UserIdentity
