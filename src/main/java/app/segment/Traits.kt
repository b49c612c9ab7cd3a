/*
 * Builds Segment traits from a UserProfile: non-null fields are put in, and location fields fill
 * one nested address attached only if any was set.
 */
package app.segment

import app.analytics.UserProfile
import com.segment.analytics.Traits

/** The profile's known fields as Segment traits; unknown (null) fields are left out. */
fun UserProfile.toTraits(): Traits {
    val traits = Traits()
    name?.let { traits.putName(it) }
    email?.let { traits.putEmail(it) }
    phone?.let { traits.putPhone(it) }
    title?.let { traits.putTitle(it) }
    company?.let { traits.putValue("company", it) }
    val address = Traits.Address()
    city?.let { address.putCity(it) }
    country?.let { address.putCountry(it) }
    postalCode?.let { address.putPostalCode(it) }
    region?.let { address.putState(it) }
    // this. is needed because the local address shadows the profile's address field, used here as
    // the street.
    this.address?.let { address.putStreet(it) }
    if (address.isNotEmpty()) traits.putAddress(address)
    marketingOptIn?.let { traits.putValue("marketingOptIn", it) }
    pushOptIn?.let { traits.putValue("pushOptIn", it) }
    return traits
}
