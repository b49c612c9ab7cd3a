package com.dravirel.getgoodys.fragments

import app.analytics.UserProfile
import app.catalog.CatalogLocation

/**
 * Fills an analytics profile from an updated account: the submitted name, phone and e-mail, and
 * the customer's place (street, city, postcode, country) as reverse-geocoded.
 */
class ProfileFieldsBlock(
    private val account: CatalogLocation,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val email: String
) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        profile.name = "$firstName $lastName".trim()
        profile.phone = phone
        profile.email = email
        profile.address = account.street
        profile.city = account.city
        profile.postalCode = account.postalCode
        profile.country = account.country
    }
}
